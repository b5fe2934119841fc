/*
 * Tests the arbitrage screen on a 3000dp-tall screen so long result lists have room for their
 * rows. open saves an arbitrage filter for ETH through OpportunityTradeActivityTest.filter before
 * the activity starts. rows then collects the loaded pair rows, identified by their profit view.
 * The first test checks that each pair buys below its sell price and that profit percent never
 * rises down the list, then opens the first pair's dialog. The second test narrows the saved
 * filter to one exchange and expects the empty view.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.enums.OpportunityTypeEnum;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OpportunityArbitrageActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    private static OpportunityArbitrageActivity open() {
        // Saved before build, so the filter is in place when the activity starts.
        OpportunityTradeActivityTest.filter(OpportunityTypeEnum.ARBITRAGE, "ETH");
        return Robolectric.buildActivity(OpportunityArbitrageActivity.class).setup().visible().get();
    }

    @Test
    public void pairsCheaperAsksWithHigherBidsLargestGapFirst() throws Exception {
        OpportunityArbitrageActivity activity = open();
        List<View> pairs = OpportunityTradeActivityTest.rows(activity, R.id.arbitrage_list, R.id.profit_percent);
        assertTrue(pairs.size() > 0);
        for (int i = 0; i < pairs.size(); i++) {
            View pair = pairs.get(i);
            assertTrue(OpportunityTradeActivityTest.number(pair, R.id.ex_buy_price) < OpportunityTradeActivityTest.number(pair, R.id.ex_sell_price));
            if (i > 0) {
                // Order check: each pair's profit is at most the one above it. For example, 2.5
                // then 1.8 passes, but 1.8 then 2.5 fails.
                assertTrue(OpportunityTradeActivityTest.number(pairs.get(i - 1), R.id.profit_percent) >= OpportunityTradeActivityTest.number(pair, R.id.profit_percent));
            }
        }
        pairs.get(0).performClick();
        TextView buyName = ShadowDialog.getLatestDialog().findViewById(R.id.ex_buy_name);
        // The detail dialog shows the clicked pair's buy exchange.
        assertEquals(((TextView) pairs.get(0).findViewById(R.id.ex_buy_name)).getText(), buyName.getText());
    }

    @Test
    public void oneExchangeGivesNoPairs() throws Exception {
        OpportunityFilter filter = SharedPreferencesUtils.getOpportunityFilter(RuntimeEnvironment.getApplication());
        // Keeps every other saved field and limits the exchanges to a single id. With one exchange
        // there is no second price to pair with.
        filter.exchangeIds = "kraken";
        SharedPreferencesUtils.setOpportunityFilter(RuntimeEnvironment.getApplication(), filter);
        OpportunityArbitrageActivity activity = open();
        View empty = activity.findViewById(R.id.opportunity_empty);
        // The empty view appears only after loading, so the looper is idled until it is visible.
        // The wait's result is asserted, so a timeout fails the test.
        assertTrue(ScreenTestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
    }
}
