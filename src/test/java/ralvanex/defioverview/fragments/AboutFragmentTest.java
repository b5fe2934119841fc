/*
 * Opens the about section from the drawer and checks that the first FAQ answer starts hidden and
 * unfolds on tap. It then checks that the credits tab lists a data provider whose visit button
 * starts an activity with that provider's link, and that the guide menu item starts one with the
 * about chapter's URL.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.view.View;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.CreditsEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        startServers();
    }

    /** AB1, X2: a FAQ answer unfolds on tap; the credits link to the data providers; the menu opens the guide. */
    @Test
    public void faqUnfoldsAndCreditsLink() throws Exception {
        MainActivity main = openDrawerItem(R.id.nav_about).get();
        View root = main.findViewById(R.id.fragment_layout);
        ListView faq = root.findViewById(R.id.faq_list);
        View first = faq.getChildAt(0);
        assertEquals(View.GONE, first.findViewById(R.id.faq_content).getVisibility());
        // performItemClick calls the list's item click listener for position 0, which unfolds the
        // answer inside the same row view.
        faq.performItemClick(first, 0, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.faq_content).getVisibility());

        ((BottomNavigationView) root.findViewById(R.id.about_navigation)).setSelectedItemId(R.id.navigation_credits);
        // The credits tab fills in asynchronously, so the provider name is polled for.
        assertTrue(idleUntil(() -> visibleTexts(root).contains(CreditsEnum.COINGECKO.name)));
        View data = root.findViewById(R.id.credits_data);
        ((android.view.ViewGroup) data).getChildAt(0).findViewById(R.id.credit_visit).performClick();
        // The intent started by the visit button carries the provider link as its data.
        assertEquals(CreditsEnum.COINGECKO.link, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.menu_guide_info);
        assertEquals(GuideChapterEnum.ABOUT.url(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
