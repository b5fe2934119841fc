/*
 * Checks the DeFi drawer section, using Robolectric, and offers static helpers that
 * DAppsFragmentTest also calls. openSection builds MainActivity, selects a drawer item and
 * optionally a bottom tab, and idles the main looper after each step. open stores that activity in
 * the main field and returns its decor view, which the tests search by id. The tests wait on
 * legend rows, on names in the current pager page or on a toast. They then check exact texts and
 * shares, intents drained with lastStarted, chain checkboxes and chart data sets, and an empty
 * legend after a failed chains request.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.activity.DefiDetailActivity;
import ralvanex.defioverview.activity.MainActivity;

/** The DeFi drawer section: project overview and detail, TVL per chain and timeline, services directory. */
@RunWith(RobolectricTestRunner.class)
public class DefiFragmentTest {

    /**
     * Set by open and read by the tests that drain started intents, idle its looper or load its
     * strings.
     */
    private MainActivity main;

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    @Before
    public void firstCategory() {
        DefiServicesFragment.currentCategoryFragmentIndex = 0; // the pager remembers its page across screens
    }

    private View open(int tabId) {
        main = openSection(R.id.nav_defi, R.id.defi_navigation, tabId);
        // The decor view is the window's root, so views anywhere in the activity's window can be
        // found from it.
        return main.getWindow().getDecorView();
    }

    /** Starts the app, opens a drawer section and then one of its bottom tabs (barId 0: none). */
    static MainActivity openSection(int navId, int barId, int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.selectDrawerItem(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(navId));
        shadowOf(main.getMainLooper()).idle();
        // With barId 0 no bar is looked up, and the looper is idled once more either way.
        if (barId != 0) ((BottomNavigationView) main.findViewById(barId)).setSelectedItemId(tabId);
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    /** The last activity started so far (null if none), the queue emptied. */
    static Intent lastStarted(Activity activity) {
        Intent intent = null;
        // Pops queued starts until none remain and keeps the last one; calling it once before a
        // click clears older starts, so the next call returns only what that click caused.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) intent = next;
        return intent;
    }

    /** The rows of a legend (ad rows left out). */
    static List<View> rows(View root, int legendId) {
        List<View> rows = new ArrayList<>();
        ViewGroup legend = root.findViewById(legendId);
        // A missing legend yields an empty list instead of a NullPointerException.
        for (int i = 0; legend != null && i < legend.getChildCount(); i++) {
            // Only children that contain a leg_name view are kept, which drops ad rows and any
            // other child that is not a legend row.
            if (legend.getChildAt(i).findViewById(R.id.leg_name) != null) rows.add(legend.getChildAt(i));
        }
        return rows;
    }

    static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // view has that id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void projectLegendRowOpensTheProjectDetail() throws Exception {
        View root = open(R.id.navigation_doverview);
        // The project legend is complete once it holds 13 data rows.
        ScreenTestSupport.idleUntil(() -> rows(root, R.id.pieLegend).size() == 13);
        List<View> rows = rows(root, R.id.pieLegend);
        assertEquals("1. Lido", text(rows.get(0), R.id.leg_name));
        // Shares are printed with two decimals and a percent sign.
        assertEquals("44.68%", text(rows.get(0), R.id.leg_share));
        assertEquals("13. SpookySwap", text(rows.get(12), R.id.leg_name));

        // Drains any starts left from setting up the activity.
        lastStarted(main);
        rows.get(0).performClick();
        Intent intent = lastStarted(main);
        assertEquals(DefiDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent builds the detail screen itself, so the extras the row click put in
        // it decide what the page shows.
        DefiDetailActivity detail = Robolectric.buildActivity(DefiDetailActivity.class, intent).setup().get();
        View page = detail.getWindow().getDecorView();
        assertEquals("Lido", text(page, R.id.defi_detail_name));
        assertEquals("LIQUID STAKING", text(page, R.id.defi_category));
        assertEquals("44.68%", text(page, R.id.defi_detail_tvl_percent));
        // The TVL to market-cap ratio is printed with four decimals and an x suffix.
        assertEquals("18.7879x", text(page, R.id.defi_detail_tvl_mcap));
        // no FDV: the amount and both FDV ratios show placeholders
        assertEquals("- USD", text(page, R.id.defi_detail_fdv));
        assertEquals("-", text(page, R.id.defi_detail_tvl_fdv));
        assertEquals("- %", text(page, R.id.defi_detail_mcap_fdv));
    }

    @Test
    public void categoriesSumTheProjectsAndSortByValue() throws Exception {
        View root = open(R.id.navigation_doverview);
        ScreenTestSupport.idleUntil(() -> rows(root, R.id.pieLegend).size() == 13);
        // Switching to categories regroups the same projects, so the legend drops from 13 rows to
        // 5.
        root.findViewById(R.id.defi_categories).performClick();
        ScreenTestSupport.idleUntil(() -> rows(root, R.id.pieLegend).size() == 5);
        List<String> names = new ArrayList<>();
        // Name and share are joined, so the whole order is checked in one assertion; the expected
        // shares add up to 99.99% because each is rounded on its own.
        for (View row : rows(root, R.id.pieLegend)) names.add(text(row, R.id.leg_name) + " " + text(row, R.id.leg_share));
        // a project without category counts as "Others"
        assertEquals(List.of("1. Liquid Staking 44.68%", "2. Lending 32.76%", "3. DEXes 11.57%", "4. CDP 10.81%", "5. Others 0.17%"), names);
    }

    @Test
    public void chainRowsShowTheirShareAndOpenTheChainCoin() throws Exception {
        View root = open(R.id.navigation_dtvl);
        // Eight chain rows make a full chain legend.
        ScreenTestSupport.idleUntil(() -> rows(root, R.id.tvlLegend).size() == 8);
        List<View> rows = rows(root, R.id.tvlLegend);
        assertEquals("1. Ethereum", text(rows.get(0), R.id.leg_name));
        assertEquals("81.88%", text(rows.get(0), R.id.leg_share));

        lastStarted(main);
        // The click goes to the row's leg_button rather than to the row itself.
        rows.get(0).findViewById(R.id.leg_button).performClick();
        Intent intent = lastStarted(main);
        assertEquals(CoinActivity.class.getName(), intent.getComponent().getClassName());
        // The chain's coin id travels in the defioverview.asset.id extra, here in lower case.
        assertEquals("ethereum", intent.getStringExtra("defioverview.asset.id"));
    }

    @Test
    public void timelineComparesAtMostFourChains() throws Exception {
        View root = open(R.id.navigation_dtvl);
        ScreenTestSupport.idleUntil(() -> rows(root, R.id.tvlLegend).size() == 8);
        // In timeline mode each legend row carries a CheckBox, and a click on the row toggles it.
        root.findViewById(R.id.defi_tvl_timeline).performClick();
        List<View> rows = rows(root, R.id.tvlLegend);
        assertTrue(rows.get(0).findViewById(R.id.leg_checkbox) instanceof CheckBox);
        // Five rows are clicked in turn; the fifth is refused, so it raises the toast and leaves
        // its box unchecked, as the next lines assert.
        for (int i = 0; i < 5; i++) rows.get(i).performClick();
        assertEquals("You can compare at most five chains", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) assertTrue(((CheckBox) rows.get(i).findViewById(R.id.leg_checkbox)).isChecked());
        assertFalse(((CheckBox) rows.get(4).findViewById(R.id.leg_checkbox)).isChecked());
        // unchecking one frees a place
        rows.get(0).performClick();
        rows.get(4).performClick();
        assertTrue(((CheckBox) rows.get(4).findViewById(R.id.leg_checkbox)).isChecked());

        CombinedChart chart = root.findViewById(R.id.tvlChart);
        // one line for the total and one per checked chain
        ScreenTestSupport.idleUntil(() -> chart.getData() != null && chart.getData().getDataSets().size() == 5);
        // Asserting again makes the test fail if the poll above ended before five data sets
        // appeared.
        assertEquals(5, chart.getData().getDataSets().size());
        // The listener is called directly with an entry at the largest x value, as a tap on the
        // rightmost point would; the highlight argument is null.
        chart.getOnChartValueSelectedListener().onValueSelected(new Entry(chart.getData().getXMax(), 0), null);
        View tooltip = root.findViewById(R.id.tvl_graph_tooltip);
        assertEquals(View.VISIBLE, tooltip.getVisibility());
        // the tooltip lists the chains checked now, in the order they were checked
        assertEquals("Locked on Tron", text(tooltip, R.id.tvl_dialog_1_label));
        // Rows 1, 2 and 3 stayed checked from the first pass and row 4 was checked last, so slot 1
        // holds row 1's chain and slot 4 holds row 4's.
        assertEquals("Locked on Avalanche", text(tooltip, R.id.tvl_dialog_4_label));
    }

    @Test
    public void servicesFollowTheNetworkFilterAcrossCategories() throws Exception {
        View root = open(R.id.navigation_dservices);
        ViewPager pager = root.findViewById(R.id.defi_service_container);
        // Waits until the first page's list shows any row.
        ScreenTestSupport.idleUntil(() -> !names(pager, R.id.defi_list, R.id.defi_name).isEmpty());
        assertEquals("1Inch Exchange", names(pager, R.id.defi_list, R.id.defi_name).get(0));

        clickPosition(root.findViewById(R.id.defi_service_networks), 7); // ICON
        // With that network chosen, the first category lists exactly these three services.
        assertEquals(List.of("Balanced Dao", "IconSwap", "Omm Finance"), names(pager, R.id.defi_list, R.id.defi_name));

        root.findViewById(R.id.defi_service_right).performClick();
        // The idle lets the pager switch to the next category before its label and page are read.
        shadowOf(main.getMainLooper()).idle();
        assertEquals("Bridge", text(root, R.id.defi_service_label));
        // The chosen network has nothing in this category, so the page shows its no-record view.
        assertEquals(View.VISIBLE, page(pager).findViewById(R.id.defi_no_record).getVisibility());

        clickPosition(root.findViewById(R.id.defi_service_networks), 0); // all networks
        // Going back to all networks hides the no-record view on the same page, without moving the
        // pager.
        assertEquals(View.GONE, page(pager).findViewById(R.id.defi_no_record).getVisibility());
        assertEquals("Arbitrum Bridge", names(pager, R.id.defi_list, R.id.defi_name).get(0));
        page(pager).<RecyclerView>findViewById(R.id.defi_list).getChildAt(0).performClick();
        // The dialog's own decor view is searched, because the name view sits in the dialog's
        // window and not in the activity's.
        assertEquals("Arbitrum Bridge", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.defi_name));
    }

    static View page(ViewPager pager) {
        // Asks the adapter for the fragment at the current index and returns its view, which is
        // null if that fragment has no view yet; names handles that case.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The texts of nameId in the rows the current page's list shows. */
    static List<String> names(ViewPager pager, int listId, int nameId) {
        List<String> names = new ArrayList<>();
        View page = page(pager);
        RecyclerView list = page == null ? null : page.findViewById(listId);
        // A list that is not VISIBLE counts as showing nothing, and only laid-out children are
        // read, so rows scrolled off screen are left out.
        for (int i = 0; list != null && list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            // Children without the name view are skipped.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    static void clickPosition(RecyclerView list, int position) {
        // Scrolling first ensures a view holder exists for the position; otherwise
        // findViewHolderForAdapterPosition returns null and the click line throws.
        list.scrollToPosition(position);
        shadowOf(list.getContext().getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling after the click lets the new filter reach the pager's lists before the caller
        // reads them.
        shadowOf(list.getContext().getMainLooper()).idle();
    }

    @Test
    public void aFailedChainTvlLoadSaysSoAndLeavesTheLegendEmpty() throws Exception {
        // Set before open, so the tab's first load of the chains data is the request that fails.
        ScreenTestSupport.failNext("api.llama.fi", "/chains");
        View root = open(R.id.navigation_dtvl);
        String fail = main.getString(R.string.defi_tvl_load_fail);
        // The poll waits until the latest toast equals the load-failure string resource.
        assertTrue(ScreenTestSupport.idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(rows(root, R.id.tvlLegend).isEmpty());
    }
}
