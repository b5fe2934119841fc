/*
 * Checks the Yield drawer section against the test servers: the pools list with its sort headers
 * and pool detail, real-estate tokens, chain and protocol fees, and what each screen shows when a
 * request fails. open goes to the chosen tab through DefiFragmentTest.openSection and keeps the
 * activity in main, which lastStarted reads. Tests then wait with idleUntil until column sees the
 * expected rows. ScreenTestSupport.failNext is called for a host and path before the screen opens,
 * so that screen's own request meets the failure.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.fragments.DefiFragmentTest.text;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.FeeActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.YieldDetailActivity;

/** The Yield drawer section: pools list and pool detail, real-estate tokens, network and protocol fees. */
@RunWith(RobolectricTestRunner.class)
public class YieldFragmentTest {

    /**
     * Set by open, and null until a test calls it.
     */
    private MainActivity main;

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    private View open(int tabId) {
        main = DefiFragmentTest.openSection(R.id.nav_yield, R.id.yield_navigation, tabId);
        return main.getWindow().getDecorView();
    }

    /** The texts of textId in the rows of the list listId (rows without it, the ads, left out). */
    static List<String> column(View root, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        ViewGroup list = root.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void poolsComeByApyAndOpenThePoolDetail() throws Exception {
        View root = open(R.id.navigation_y_services);
        ScreenTestSupport.idleUntil(() -> column(root, R.id.yield_list, R.id.yield_project_name).size() == 12);
        ViewGroup list = root.findViewById(R.id.yield_list);
        View first = list.getChildAt(0);
        // After all 12 pools load, the first row has the highest APY: 18.3%, made of 11.5% + 6.8%.
        assertEquals("pancakeswap-amm | WBNB-USDT", text(first, R.id.yield_project_name));
        assertEquals("18.3%", text(first, R.id.yield_apy_total));
        assertEquals("(11.5% + 6.8%)", text(first, R.id.yield_apy_parts));
        assertEquals("Multi | IL risk", text(first, R.id.yield_atributes));
        // With no network chosen, the network filter reads All.
        assertEquals("All", text(root, R.id.yield_network));

        // Called once before the click and again after it; only the second result, the detail the
        // click started, is checked.
        DefiFragmentTest.lastStarted(main);
        first.performClick();
        Intent intent = DefiFragmentTest.lastStarted(main);
        assertEquals(YieldDetailActivity.class.getName(), intent.getComponent().getClassName());
        View page = Robolectric.buildActivity(YieldDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("BSC", text(page, R.id.yield_detail_chain));
        // the APY a day / a week ago: today's APY less the change
        assertEquals("19.5 %", text(page, R.id.yield_detail_apy_d));
        assertEquals("16.1 %", text(page, R.id.yield_detail_apy_w));
    }

    @Test
    public void sortHeadersReorderThePools() throws Exception {
        View root = open(R.id.navigation_y_services);
        ScreenTestSupport.idleUntil(() -> column(root, R.id.yield_list, R.id.yield_project_name).size() == 12);
        // The name header puts compound-v2 first and aave-v3 last of the 12, so names run in
        // descending order. The yield header then puts the lowest APY first.
        root.findViewById(R.id.yield_sort_name).performClick();
        List<String> names = column(root, R.id.yield_list, R.id.yield_project_name);
        assertEquals("compound-v2 | DAI", names.get(0));
        assertEquals("aave-v3 | WETH", names.get(11));
        root.findViewById(R.id.yield_sort_view).performClick();
        assertEquals(List.of("1.9%", "2.6%", "3.1%"), column(root, R.id.yield_list, R.id.yield_apy_total).subList(0, 3));
    }

    @Test
    public void realEstateTokensListAndSortByYield() throws Exception {
        View root = open(R.id.navigation_y_sto);
        // Waits until all four tokens have rows.
        ScreenTestSupport.idleUntil(() -> column(root, R.id.yield_list, R.id.tokenName).size() == 4);
        assertEquals("1617 S Avers Ave, Chicago, IL 60623", column(root, R.id.yield_list, R.id.tokenName).get(0));
        // the first tap on the yield header sorts from the highest yield down
        root.findViewById(R.id.yield_sort_view).performClick();
        assertEquals(List.of("12.5464%", "11.3546%", "11.1111%", "10.2029%"), column(root, R.id.yield_list, R.id.tokenInterestRate));

        DefiFragmentTest.lastStarted(main);
        ((ViewGroup) root.findViewById(R.id.yield_list)).getChildAt(0).performClick();
        Intent intent = DefiFragmentTest.lastStarted(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A tap opens the token's page through ACTION_VIEW with a URL under the product path, not
        // through one of the app's activities.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("https://realt.co/product/"));
    }

    @Test
    public void chainFeesAndProtocolFeeDetail() throws Exception {
        View root = open(R.id.navigation_y_fees);
        ListView fees = root.findViewById(R.id.fees_list);
        // Ethereum fees are shown first, in gwei. The BTC button switches the fee fields to sat/B.
        ScreenTestSupport.idleUntil(() -> fees.getVisibility() == View.VISIBLE && text(root, R.id.home_fees_standard).endsWith("gwei"));
        assertTrue(text(root, R.id.home_fees_instant).matches("[0-9.]+ gwei"));
        root.findViewById(R.id.fees_btc).performClick();
        ScreenTestSupport.idleUntil(() -> text(root, R.id.home_fees_standard).endsWith("sat/B"));
        assertTrue(text(root, R.id.home_fees_instant).matches("[0-9.]+ sat/B"));

        DefiFragmentTest.lastStarted(main);
        // The first protocol fee row opens FeeActivity, here for Ethereum.
        shadowOf(fees).performItemClick(0);
        Intent intent = DefiFragmentTest.lastStarted(main);
        assertEquals(FeeActivity.class.getName(), intent.getComponent().getClassName());
        View page = Robolectric.buildActivity(FeeActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("Ethereum [ETH]", text(page, R.id.fee_name));
        assertEquals("2015-07-30", text(page, R.id.fee_protocol_lunch));
    }

    @Test
    public void failedPoolsShowTheFailureInsteadOfTheList() throws Exception {
        // The pools request is set to fail before the screen loads it.
        ScreenTestSupport.failNext("yields.llama.fi", "/pools");
        View root = open(R.id.navigation_y_services);
        String fail = main.getString(R.string.loan_update_fail);
        assertTrue(ScreenTestSupport.idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
        // The failure view replaces the list: the fail notice is visible and the list is gone.
        assertEquals(View.VISIBLE, root.findViewById(R.id.yieldListFail).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.yield_list).getVisibility());
    }

    @Test
    public void failedFeesSayWhichPartFailedAndClearTheChainFees() throws Exception {
        ScreenTestSupport.failNext("cryptofees.info", "/api/v1/fees");
        View root = open(R.id.navigation_y_fees);
        String projectsFail = main.getString(R.string.home_fee_projects_fail);
        // Only the protocol fees request fails, so its own toast shows while the Ethereum chain
        // fees still load in gwei.
        assertTrue(ScreenTestSupport.idleUntil(() -> projectsFail.equals(ShadowToast.getTextOfLatestToast()) && text(root, R.id.home_fees_standard).endsWith("gwei")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.fees_no_record).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fees_list).getVisibility());

        ScreenTestSupport.failNext("bitcoiner.live", "/api/fees/estimates/latest");
        // The Bitcoin chain request is set to fail before the BTC button is pressed, and it raises
        // a separate chain-fee toast.
        root.findViewById(R.id.fees_btc).performClick();
        String chainFail = main.getString(R.string.home_fee_chain_fail), noData = main.getString(R.string.home_fee_no_data);
        assertTrue(ScreenTestSupport.idleUntil(() -> chainFail.equals(ShadowToast.getTextOfLatestToast())));
        // the Ethereum fees shown before are not left standing
        for (int id : new int[] {R.id.home_fees_standard, R.id.home_fees_fast, R.id.home_fees_instant}) assertEquals(noData, text(root, id));
    }
}
