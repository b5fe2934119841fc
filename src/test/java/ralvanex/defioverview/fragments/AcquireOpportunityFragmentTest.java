/*
 * Checks the opportunity tab reached through the exchanges drawer item, using Robolectric.
 * openOpportunity builds on AcquirePricesFragmentTest.openAcquire and waits until the
 * opportunity_success view is visible, and both tests start from it. The first test reads the
 * texts of the saved filter and checks that the search and filter buttons start their activities.
 * The second rewrites the filter stored through SharedPreferencesUtils before each click, so what
 * the search button does depends on what is stored at click time.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.OpportunityArbitrageActivity;
import ralvanex.defioverview.activity.OpportunityFilterActivity;
import ralvanex.defioverview.activity.OpportunityTradeActivity;
import ralvanex.defioverview.enums.OpportunityTypeEnum;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AcquireOpportunityFragmentTest {

    /**
     * Runs once per class, before the first test, so every test shares what startServers sets up.
     */
    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /** The opportunity tab once the exchanges' tickers have loaded. */
    public static MainActivity openOpportunity() throws Exception {
        MainActivity activity = AcquirePricesFragmentTest.openAcquire(R.id.navigation_opportunity);
        View success = activity.findViewById(R.id.opportunity_success);
        // The assertion fails the test if idleUntil returns false, that is if the success view
        // never becomes visible while the looper is idled.
        assertTrue(ScreenTestSupport.idleUntil(() -> success.getVisibility() == View.VISIBLE));
        return activity;
    }

    @Test
    public void showsTheSavedFilterWithItsExchangesAndSearches() throws Exception {
        MainActivity activity = openOpportunity();
        List<String> texts = ScreenTestSupport.visibleTexts(activity.findViewById(R.id.opportunity_success));
        // The list of texts is the failure message, so a missing entry is reported together with
        // everything that was visible.
        assertTrue(texts.toString(), texts.containsAll(List.of("ETH", "USD", "- ETH", "1. Bitfinex", "2. Bitstamp", "3. Kraken")));

        activity.findViewById(R.id.opportunity_search).performClick();
        // getNextStartedActivity removes and returns the oldest queued start, so each click is
        // checked against the start it caused, in order.
        assertEquals(OpportunityTradeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.opportunity_filter).performClick();
        assertEquals(OpportunityFilterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNeedsExchangesAndArbitrageOpensThePairsScreen() throws Exception {
        MainActivity activity = openOpportunity();
        OpportunityFilter filter = SharedPreferencesUtils.getOpportunityFilter(activity);
        // An empty id string is refused by the search: a toast shows the empty-exchanges string
        // and no activity is queued, which the null next intent proves.
        filter.exchangeIds = "";
        SharedPreferencesUtils.setOpportunityFilter(activity, filter);
        activity.findViewById(R.id.opportunity_search).performClick();
        assertEquals(activity.getString(R.string.opportunity_search_exchanges_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // With one exchange id and the ARBITRAGE type, the same button opens the arbitrage screen
        // instead of the trade screen.
        filter.exchangeIds = "kraken";
        filter.type = OpportunityTypeEnum.ARBITRAGE;
        // The filter is saved again before the click, as above, because the checks rest on the
        // stored filter and not on this local object.
        SharedPreferencesUtils.setOpportunityFilter(activity, filter);
        activity.findViewById(R.id.opportunity_search).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpportunityArbitrageActivity.class.getName(), next.getComponent().getClassName());
    }
}
