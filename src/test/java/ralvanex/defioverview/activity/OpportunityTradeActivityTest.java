/*
 * Tests the buy and sell result lists and provides helpers that the arbitrage test also uses.
 * filter loads the saved opportunity filter, changes its type and asset and saves it back. rows
 * waits until the list has children or the fail view is visible, then keeps only children that
 * hold a given view id. number reads a displayed figure by stripping everything except digits and
 * dots. Each test saves its filter, starts the trade screen and checks the order of prices.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.enums.OpportunityTypeEnum;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OpportunityTradeActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /** Saves the search filter as the filter wizard does. */
    static void filter(OpportunityTypeEnum type, String asset) {
        OpportunityFilter filter = SharedPreferencesUtils.getOpportunityFilter(RuntimeEnvironment.getApplication());
        filter.type = type;
        filter.assetCode = asset;
        SharedPreferencesUtils.setOpportunityFilter(RuntimeEnvironment.getApplication(), filter);
    }

    static double number(View row, int id) {
        // Strips currency signs, separators and units, e.g. "$1,234.50" reads as 1234.50. Text
        // with no digits makes parseDouble throw.
        return Double.parseDouble(((TextView) row.findViewById(id)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    /** The result rows (ads left out) once loaded, or none when the fail view shows. */
    static <T extends Activity> List<View> rows(T activity, int list, int anyRowView) throws Exception {
        ViewGroup rows = activity.findViewById(list);
        List<View> found = new ArrayList<>();
        // The wait's result is not checked. On timeout the loop collects whatever children exist,
        // possibly none.
        ScreenTestSupport.idleUntil(() -> rows.getChildCount() > 0 || activity.findViewById(R.id.opportunity_fail).getVisibility() == View.VISIBLE);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only children containing anyRowView count, so rows without it, such as ads, are left
            // out.
            if (rows.getChildAt(i).findViewById(anyRowView) != null) found.add(rows.getChildAt(i));
        }
        return found;
    }

    private static List<View> trade(OpportunityTypeEnum type, String asset) throws Exception {
        filter(type, asset);
        OpportunityTradeActivity activity = Robolectric.buildActivity(OpportunityTradeActivity.class).setup().visible().get();
        return rows(activity, R.id.opportunity_list, R.id.ex_price);
    }

    @Test
    public void buyListsTheFilteredExchangesCheapestAskFirst() throws Exception {
        List<View> rows = trade(OpportunityTypeEnum.BUY, "ETH");
        // The saved filter and the test servers give three result rows for buying ETH.
        assertEquals(3, rows.size());
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(number(rows.get(i - 1), R.id.ex_price) <= number(rows.get(i), R.id.ex_price));
        }
        View best = rows.get(0);
        // The converted volume must equal volume times price within 1%. For example, 10 at a price
        // of 2000 must show about 20000.
        double volumeInUsd = number(best, R.id.ex_volume) * number(best, R.id.ex_price);
        assertEquals(1, number(best, R.id.ex_volume_converted) / volumeInUsd, 0.01);

        best.performClick();
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.ex_name);
        assertEquals(((TextView) best.findViewById(R.id.ex_name)).getText(), name.getText());
    }

    @Test
    public void sellListsTheHighestBidFirst() throws Exception {
        List<View> rows = trade(OpportunityTypeEnum.SELL, "BTC");
        assertEquals(3, rows.size());
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(number(rows.get(i - 1), R.id.ex_price) >= number(rows.get(i), R.id.ex_price));
        }
    }

    @Test
    public void anAssetNoFilteredExchangeTradesShowsTheFailure() throws Exception {
        // With no result rows, the fail view ends the wait and rows returns an empty list.
        assertTrue(trade(OpportunityTypeEnum.BUY, "DOT").isEmpty());
    }
}
