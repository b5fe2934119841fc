/*
 * A Robolectric test of the social tab under News, which shows Twitter posts first and Reddit
 * posts after a spinner change. The own twitter-db route is failed before the tab is selected, so
 * the tab's first load reports the failure in a toast while a later load still fills the list.
 * Selecting spinner index 1 replaces the posts, and tapping one starts a view intent for its link.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsSocialFragmentTest {

    /**
     * Runs once for the class; the failure queued in the test applies to these servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        startServers();
    }

    /** N4: the social tab shows Twitter posts, switches to Reddit, and opens a post. */
    @Test
    public void socialTabShowsPostsPerNetwork() throws Exception {
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_news);
        View root = main.get().findViewById(R.id.fragment_layout);
        failNext("own", "/news/twitter-db"); // the first load fails, the spinner's own load then succeeds
        ((BottomNavigationView) root.findViewById(R.id.news_navigation)).setSelectedItemId(R.id.navigation_social);
        // The failed first load shows this toast text before any post is listed.
        assertTrue(idleUntil(() -> "Update failed, loading old records.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Stablecoin supply keeps climbing")));
        // Reddit posts are absent while the Twitter source is chosen.
        assertFalse(visibleTexts(root).contains("Daily discussion"));

        ((Spinner) root.findViewById(R.id.social_source_spinner)).setSelection(1);
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Daily discussion")));
        assertFalse(visibleTexts(root).contains("Stablecoin supply keeps climbing"));

        assertTrue(clickText(root, "Daily discussion"));
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        // A tapped post opens its link with ACTION_VIEW instead of an in-app screen.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.reddit.com/r/CryptoCurrency/comments/1a0001/daily_discussion/", open.getDataString());
    }
}
