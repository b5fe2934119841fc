/*
 * Robolectric tests for the Loans drawer section, which has a per-service tab and a per-asset tab.
 * open() opens the section through DefiFragmentTest.openSection, keeps the activity in main so
 * started intents can be read, and returns the window's root view. column reads one text per row
 * of loan_list through YieldFragmentTest.column; rates turns a rate column into numbers and
 * assertSorted checks its order; select picks a spinner entry by its shown label. Failures queued
 * with failNext before open() either replace the list with a failure view or drop one service's
 * rows.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;

/** The Loans drawer section: rates per lending service and rates per asset across services. */
@RunWith(RobolectricTestRunner.class)
public class LoanFragmentTest {

    /**
     * Set by open(); every test calls open() first, since the intent checks read from it.
     */
    private MainActivity main;

    /**
     * Runs once for the class; each test's failNext applies to these shared servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    private View open(int tabId) {
        main = DefiFragmentTest.openSection(R.id.nav_loan, R.id.loan_navigation, tabId);
        return main.getWindow().getDecorView();
    }

    private static List<String> column(View root, int textId) {
        return YieldFragmentTest.column(root, R.id.loan_list, textId);
    }

    /** A rate column as numbers ("3.74%" gives 3.74). */
    private static List<Double> rates(View root, int textId) {
        List<Double> rates = new ArrayList<>();
        // Only the percent sign is stripped; any other text makes Double.valueOf throw and fails
        // the test.
        for (String rate : column(root, textId)) rates.add(Double.valueOf(rate.replace("%", "")));
        return rates;
    }

    /**
     * Compares each neighbouring pair and allows equal values: descending [5.1, 3.7, 3.7] passes,
     * and empty or single lists always pass; the failure message is the whole list.
     */
    private static void assertSorted(List<Double> values, boolean ascending) {
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), ascending ? values.get(i - 1) <= values.get(i) : values.get(i - 1) >= values.get(i));
        }
    }

    /** Chooses the spinner item shown with the label. */
    private static void select(Spinner spinner, String label) {
        List<String> labels = new ArrayList<>();
        // Each label is read by inflating that item's view with the spinner as parent and taking
        // its loan_asset_name text.
        for (int i = 0; i < spinner.getCount(); i++) labels.add(DefiFragmentTest.text(spinner.getAdapter().getView(i, null, spinner), R.id.loan_asset_name));
        assertTrue(label + " not in " + labels, labels.contains(label));
        // Selection is by index into the collected labels; idling lets the selection listener run
        // and reload the list.
        spinner.setSelection(labels.indexOf(label));
        shadowOf(spinner.getContext().getMainLooper()).idle();
    }

    @Test
    public void serviceRatesSortAndLinkToTheService() throws Exception {
        View root = open(R.id.navigation_lservice);
        // The tab's starting service shows two rows; the next assertion checks the column once the
        // wait ends.
        ScreenTestSupport.idleUntil(() -> column(root, R.id.loan_name).size() == 2);
        assertEquals(List.of("USDC.E", "WAVAX"), column(root, R.id.loan_name));

        // Switching to Compound V2 [ETH] reloads the list, which then has six rows.
        select(root.findViewById(R.id.loan_spinner), "Compound V2 [ETH]");
        ScreenTestSupport.idleUntil(() -> column(root, R.id.loan_name).size() == 6);
        // lend rates sort from the highest down on the first tap, borrow rates from the lowest up
        root.findViewById(R.id.loan_sort_lend).performClick();
        // Lend rates are compared descending and borrow rates ascending, each after one tap on its
        // sort header.
        assertSorted(rates(root, R.id.loan_interest), false);
        root.findViewById(R.id.loan_sort_borrow).performClick();
        assertSorted(rates(root, R.id.loan_borrow), true);

        DefiFragmentTest.lastStarted(main);
        ((ViewGroup) root.findViewById(R.id.loan_list)).getChildAt(0).performClick();
        // A row tap on the service tab opens the service's website.
        assertEquals("https://app.compound.finance/", DefiFragmentTest.lastStarted(main).getDataString());
    }

    @Test
    public void assetRatesAcrossServicesAndCoinDetail() throws Exception {
        View root = open(R.id.navigation_lasset);
        Spinner assets = root.findViewById(R.id.loan_spinner);
        // The coin detail lookup below goes through CoinGeckoIdDao, so the test waits for the id
        // list as well as the spinner.
        ScreenTestSupport.idleUntil(() -> assets.getAdapter() != null && CoinGeckoIdDao.findCoinById("tether") != null);
        select(assets, "Tether [USDT]");
        // Every service offering USDT contributes one row, four in all.
        assertEquals(List.of("Aave V2 [ETH]*", "Compound V2 [ETH]", "IronBank [ETH]*", "Venus [BSC]"), column(root, R.id.loan_name));

        DefiFragmentTest.lastStarted(main);
        root.findViewById(R.id.loan_coin_detail).performClick();
        Intent intent = DefiFragmentTest.lastStarted(main);
        assertEquals(CoinActivity.class.getName(), intent.getComponent().getClassName());
        // The detail button opens CoinActivity for the selected asset's CoinGecko id.
        assertEquals("tether", intent.getStringExtra("defioverview.asset.id"));

        select(assets, "Wrapped AVAX [WAVAX]");
        assertEquals(List.of("Aave V2 [AVAX]*"), column(root, R.id.loan_name));
        root.findViewById(R.id.loan_coin_detail).performClick();
        // Wrapped AVAX gets no CoinGecko match, so the detail button shows a toast instead of
        // opening a coin.
        assertEquals("No details found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedServiceShowsTheFailureWithALinkToTheService() throws Exception {
        // Queued before open() so the tab's first load hits this failure.
        ScreenTestSupport.failNext("api.thegraph.com", "/subgraphs/name/messari/aave-v2-avalanche");
        View root = open(R.id.navigation_lservice);
        String fail = main.getString(R.string.loan_update_fail);
        assertTrue(ScreenTestSupport.idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
        // The failure view takes the list's place rather than showing an empty list.
        assertEquals(View.VISIBLE, root.findViewById(R.id.loanListFail).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.loan_list).getVisibility());

        DefiFragmentTest.lastStarted(main);
        // The failure view still links to the service's website.
        root.findViewById(R.id.loan_website).performClick();
        assertEquals("https://aave.com/", DefiFragmentTest.lastStarted(main).getDataString());
    }

    @Test
    public void assetRatesStillLoadWhenOneServiceFails() throws Exception {
        // With Compound's endpoint failing, the Tether rows come from the other three services
        // only, one fewer than in the test with no failures.
        ScreenTestSupport.failNext("api.compound.finance", "/api/v2/ctoken");
        View root = open(R.id.navigation_lasset);
        Spinner assets = root.findViewById(R.id.loan_spinner);
        assertTrue(ScreenTestSupport.idleUntil(() -> assets.getAdapter() != null));
        select(assets, "Tether [USDT]");
        assertEquals(List.of("Aave V2 [ETH]*", "IronBank [ETH]*", "Venus [BSC]"), column(root, R.id.loan_name));
    }
}
