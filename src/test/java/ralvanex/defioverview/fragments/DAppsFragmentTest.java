/*
 * Checks the dApps directory through DefiFragmentTest's helpers, using Robolectric. Those helpers
 * open the section without a bottom bar, read names from the current pager page and click network
 * entries by position. The first test picks one network, checks the filtered rows, then moves
 * right two categories with that network still applied. It ends on a page with no record. The
 * second test scrolls to the end of the first category and compares the last name shown with the
 * last ASSET entry of DAppsEnum.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.defi.DAppsCategoryEnum;
import ralvanex.defioverview.enums.defi.DAppsEnum;

/** The dApps directory: category pages, the network filter carried across pages, the detail dialog. */
@RunWith(RobolectricTestRunner.class)
public class DAppsFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    @Before
    public void firstCategory() {
        DAppsFragment.currentCategoryFragmentIndex = 0; // the pager remembers its page across screens
    }

    @Test
    public void networkFilterFollowsThePagesAndRowsOpenTheDialog() throws Exception {
        // openSection skips the bottom bar when barId is 0, so the tab argument is unused here.
        MainActivity main = DefiFragmentTest.openSection(R.id.nav_dapps, 0, 0);
        View root = main.getWindow().getDecorView();
        ViewPager pages = root.findViewById(R.id.dapps_container);
        // The list fills after the data arrives; names returns an empty list until rows are laid
        // out, so the poll waits on that.
        ScreenTestSupport.idleUntil(() -> !DefiFragmentTest.names(pages, R.id.dapps_list, R.id.dapp_name).isEmpty());
        assertEquals("Ampleforth", DefiFragmentTest.names(pages, R.id.dapps_list, R.id.dapp_name).get(0));

        DefiFragmentTest.clickPosition(root.findViewById(R.id.dapps_networks), 14); // Tron
        // Only the first three rows are compared, so the filtered list may hold more.
        assertEquals(List.of("Tether", "USD Coin", "USD Just"), DefiFragmentTest.names(pages, R.id.dapps_list, R.id.dapp_name).subList(0, 3));

        root.findViewById(R.id.dapp_right).performClick();
        // The idle lets the pager switch pages before the label and rows are read.
        shadowOf(main.getMainLooper()).idle();
        assertEquals("DEX", DefiFragmentTest.text(root, R.id.dapp_label));
        assertEquals(View.VISIBLE, root.findViewById(R.id.dapp_left).getVisibility());
        // The network chosen on the first page still filters this page, which leaves exactly three
        // rows.
        assertEquals(List.of("Justswap", "PoloniDEX", "TronTrade"), DefiFragmentTest.names(pages, R.id.dapps_list, R.id.dapp_name));
        // Child 0 is the first laid-out row, which the line above shows to be Justswap.
        DefiFragmentTest.page(pages).<RecyclerView>findViewById(R.id.dapps_list).getChildAt(0).performClick();
        assertEquals("Justswap", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dapp_name)).getText().toString());

        root.findViewById(R.id.dapp_right).performClick();
        shadowOf(main.getMainLooper()).idle();
        // One more step right reaches a category with nothing for the chosen network, so that page
        // shows its no-record view.
        assertEquals(View.VISIBLE, DefiFragmentTest.page(pages).findViewById(R.id.dapp_no_record).getVisibility());
    }

    @Test
    public void theListEndsWithTheLastDAppOfItsCategory() throws Exception {
        MainActivity main = DefiFragmentTest.openSection(R.id.nav_dapps, 0, 0);
        ViewPager pages = main.findViewById(R.id.dapps_container);
        ScreenTestSupport.idleUntil(() -> !DefiFragmentTest.names(pages, R.id.dapps_list, R.id.dapp_name).isEmpty());
        RecyclerView list = DefiFragmentTest.page(pages).findViewById(R.id.dapps_list);
        // Scrolling to the last adapter position lays out the final row, which makes it the last
        // child that names reads.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(main.getMainLooper()).idle();
        List<String> shown = DefiFragmentTest.names(pages, R.id.dapps_list, R.id.dapp_name);
        // Page 0 is compared against the ASSET category.
        List<DAppsEnum> dapps = DAppsEnum.valuesByCategory(DAppsCategoryEnum.ASSET);
        assertEquals(dapps.get(dapps.size() - 1).name, shown.get(shown.size() - 1));
    }
}
