/*
 * A Robolectric test of the news feed built from starred sources. It starts with the empty view,
 * opens NewsFeedSourcesActivity from the menu and stars sources there, then resumes MainActivity
 * so the feed reloads. One source is failed on that reload, so only the other shows and the failed
 * one is named in a toast; a second pause and resume brings both. The shown order is then checked
 * by mapping each shown title to its stored publish date.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.NewsFeedSourcesActivity;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.MessariDao;
import ralvanex.defioverview.model.MessariNews;
import ralvanex.defioverview.model.RssFeedDao;
import ralvanex.defioverview.model.RssFeedFavoriteDao;
import ralvanex.defioverview.model.RssFeedModel;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedFragmentTest {

    /**
     * Runs once for the class so the feeds are served by the shared servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        startServers();
    }

    /** Taps the star of a source's row in the sources list. */
    public static void star(ListView list, RssFeedEnum source) {
        // The position is the source's index in the "en" catalogue, so the sources list is
        // expected to show those sources in the same order.
        int position = Arrays.asList(RssFeedEnum.getByLocale("en")).indexOf(source);
        // A fresh row is inflated from the adapter and its star is clicked without scrolling the
        // list.
        list.getAdapter().getView(position, null, list).findViewById(R.id.info_fav).performClick();
    }

    /** N1, N2: sources starred in the catalogue make one feed, newest first. */
    @Test
    public void starredSourcesMakeOneFeedNewestFirst() throws Exception {
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_news);
        View root = main.get().findViewById(R.id.fragment_layout);
        // Nothing is starred yet, so the feed shows its no-record view.
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_feed_no_record).getVisibility());

        shadowOf(main.get()).clickMenuItem(R.id.news_sources);
        // Robolectric records the started intent but does not launch it, so the test builds the
        // sources activity from that intent itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Pausing main before starring makes its later resume trigger the reload.
        main.pause();
        NewsFeedSourcesActivity sources = Robolectric.buildActivity(NewsFeedSourcesActivity.class, intent).setup().get();
        ListView list = sources.findViewById(R.id.news_sources_list);
        star(list, RssFeedEnum.COINDESK);
        star(list, RssFeedEnum.MESSARI);
        star(list, RssFeedEnum.BLOOMBERG);
        star(list, RssFeedEnum.BLOOMBERG); // second tap takes the star back
        assertTrue(RssFeedFavoriteDao.isFavorite("COINDESK"));
        assertTrue(!RssFeedFavoriteDao.isFavorite("BLOOMBERG"));

        failNext("www.coindesk.com", "/arc/outboundfeeds/rss/");
        // The queued failure is used up by this reload, so the next pause and resume loads
        // Coindesk too.
        main.resume(); // one source fails: it is named, the other still shows
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Messari News")));
        assertEquals(main.get().getString(R.string.news_source_fail, "COINDESK"), ShadowToast.getTextOfLatestToast());
        assertTrue(!visibleTexts(root).contains("Coindesk"));
        main.pause().resume();
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Coindesk")
                && visibleTexts(root).contains("Messari News")));
        Map<String, Date> dates = new HashMap<>();
        // Titles from both stores go into one map; a title found in both keeps the Messari date,
        // since it is put last.
        for (RssFeedModel item : RssFeedDao.findBySource(RssFeedEnum.COINDESK)) dates.put(item.realmGet$title(), item.getPubDate());
        for (MessariNews item : MessariDao.findAllNews()) dates.put(item.getTitle(), item.getPublished());
        List<Date> shown = new ArrayList<>();
        // Shown texts that are known titles give their dates in screen order.
        for (String text : visibleTexts(root)) if (dates.containsKey(text)) shown.add(dates.get(text));
        assertTrue(shown.size() >= 2);
        // The top entry must be the newest date of every stored item, not just of those shown.
        assertEquals(java.util.Collections.max(dates.values()), shown.get(0));
        // Each later entry is not after the one above it, so equal dates are allowed.
        for (int i = 1; i < shown.size(); i++) assertTrue(shown.toString(), !shown.get(i).after(shown.get(i - 1)));
    }
}
