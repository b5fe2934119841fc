/*
 * Checks the adoption drawer section, using Robolectric and the statically imported
 * ScreenTestSupport helpers. The merchant test steps a category pager with its left and right
 * arrows, clicks a merchant in the second page of the FragmentPagerAdapter, and follows the
 * dialog's homepage button. The other test switches bottom tabs, checks that map and job rows
 * start link intents, and checks that the earn section unfolds. nextLink reads the data string of
 * the next start queued on the application's shadow, and every link check goes through it.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.AdoptionEnum;
import ralvanex.defioverview.enums.AdoptionServiceTypeEnum;
import ralvanex.defioverview.enums.JobsEnum;
import ralvanex.defioverview.enums.MapsEnum;

@RunWith(RobolectricTestRunner.class)
public class AdoptionFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        startServers();
    }

    static String nextLink() {
        // Starts are read from the application's shadow, so links opened from dialogs and
        // fragments are found without an activity reference; if nothing was started, the null
        // intent throws NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    /** AD1: the merchant pager steps through categories; a merchant's dialog links to its home page. */
    @Test
    public void merchantCategoriesAndDialog() throws Exception {
        View root = openDrawerItem(R.id.nav_adoption).get().findViewById(R.id.fragment_layout);
        TextView label = root.findViewById(R.id.adoption_type_label);
        assertEquals(root.getContext().getString(R.string.acat_all), label.getText().toString());
        // On the first category the left arrow is INVISIBLE rather than GONE, so it still holds
        // its place in the layout.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.adoption_type_left).getVisibility());
        root.findViewById(R.id.adoption_type_right).performClick();
        // The idle lets the page change settle before the label and arrows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(root.getContext().getString(R.string.acat_shop), label.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.adoption_type_left).getVisibility());

        ViewPager pager = root.findViewById(R.id.adoption_service_container);
        // Index 1 is the page one step right of the first, matching the single click on the right
        // arrow above.
        ListView shops = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.adoption_list);
        assertEquals(AdoptionEnum.getByCategory(AdoptionServiceTypeEnum.SHOPPING).size(), shops.getAdapter().getCount());
        // The clicked position is ALZA's index within the shopping category, so the click lands on
        // that merchant whatever order the list has.
        int alza = AdoptionEnum.getByCategory(AdoptionServiceTypeEnum.SHOPPING).indexOf(AdoptionEnum.ALZA);
        // performItemClick with a null view calls the list's item click listener directly, with
        // both position and id set to that index.
        shops.performItemClick(null, alza, alza);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AdoptionEnum.ALZA.name, ((TextView) dialog.findViewById(R.id.item_name)).getText().toString());
        dialog.findViewById(R.id.adoption_homepage).performClick();
        assertEquals(AdoptionEnum.ALZA.home, nextLink());

        // After one click and then three more, the pager sits four steps from the first category,
        // on the services category, where the right arrow becomes INVISIBLE.
        for (int i = 0; i < 3; i++) root.findViewById(R.id.adoption_type_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(root.getContext().getString(R.string.acat_services), label.getText().toString());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.adoption_type_right).getVisibility());
    }

    /** AD2, AD3, AD4: maps and jobs rows are links; the earn categories fold open. */
    @Test
    public void mapsJobsAndEarnTabs() throws Exception {
        View root = openDrawerItem(R.id.nav_adoption).get().findViewById(R.id.fragment_layout);
        BottomNavigationView tabs = root.findViewById(R.id.adoption_navigation);
        // setSelectedItemId runs the bar's selection listener, as a tap on that tab would.
        tabs.setSelectedItemId(R.id.navigation_amap);
        // The map list exists only once the tab's content is attached, so the lookup is retried
        // while the looper idles.
        idleUntil(() -> root.findViewById(R.id.adoption_map_list) != null);
        ((ListView) root.findViewById(R.id.adoption_map_list)).performItemClick(null, 1, 1);
        // Position 1 must open ATM_RADAR's link, so the MapsEnum order and this index have to
        // change together.
        assertEquals(MapsEnum.ATM_RADAR.link, nextLink());

        tabs.setSelectedItemId(R.id.navigation_ajob);
        idleUntil(() -> root.findViewById(R.id.info_list) != null);
        ((ListView) root.findViewById(R.id.info_list)).performItemClick(null, 0, 0);
        // Row 0 of the jobs list opens CRYPTO_JOBS_LIST's link.
        assertEquals(JobsEnum.CRYPTO_JOBS_LIST.link, nextLink());

        tabs.setSelectedItemId(R.id.navigation_aearn);
        idleUntil(() -> root.findViewById(R.id.freeCoinsEarn) != null);
        View earnList = root.findViewById(R.id.freeCoinsEarnList);
        // The earn list starts GONE; a click on the freeCoinsEarn header must make it VISIBLE with
        // at least one child.
        assertEquals(View.GONE, earnList.getVisibility());
        root.findViewById(R.id.freeCoinsEarn).performClick();
        assertEquals(View.VISIBLE, earnList.getVisibility());
        assertTrue(((ViewGroup) earnList).getChildCount() > 0);
        // The logo inside the header is a separate click target, and it reveals the info view.
        root.findViewById(R.id.freeCoinsEarn_logo).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.freeCoinsEarnInfo).getVisibility());
    }
}
