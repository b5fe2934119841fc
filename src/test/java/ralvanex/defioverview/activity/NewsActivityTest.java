/*
 * Runs the news flow against the local test servers. The source catalogue is filtered by language,
 * and a source opens its article list. The favourite menu item then toggles on and off, and
 * tapping an article opens its link. Several steps load data asynchronously, so the test waits
 * with idleUntil on what the adapter or the visible texts show, not for a fixed time. Articles are
 * read back through RssFeedDao to know which title to look for on screen.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.LanguageEnum;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.RssFeedDao;
import ralvanex.defioverview.model.RssFeedFavoriteDao;
import ralvanex.defioverview.model.RssFeedModel;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Started once, before any test in the class runs.
        startServers();
    }

    /** N2, N3: a source picked in the catalogue lists its articles, can be starred, and opens an article. */
    @Test
    public void sourceFromTheCatalogueListsItsArticles() throws Exception {
        NewsFeedSourcesActivity sources = Robolectric.buildActivity(NewsFeedSourcesActivity.class).setup().get();
        ListView list = sources.findViewById(R.id.news_sources_list);
        Spinner language = sources.findViewById(R.id.language_spinner);
        // The spinner position is the enum's declaration index, so the spinner must list
        // LanguageEnum.values() in that order.
        language.setSelection(Arrays.asList(LanguageEnum.values()).indexOf(LanguageEnum.GERMAN));
        // The English list starts with AMB_CRYPTO, so after the switch to German the wait ends as
        // soon as the first row is anything else.
        idleUntil(() -> list.getAdapter().getItem(0) != RssFeedEnum.AMB_CRYPTO);
        assertEquals(Arrays.asList(RssFeedEnum.getByLocale("de")).size(), list.getAdapter().getCount());
        assertEquals(RssFeedEnum.BITCOINMAG, list.getAdapter().getItem(0));
        language.setSelection(Arrays.asList(LanguageEnum.values()).indexOf(LanguageEnum.ENGLISH));
        idleUntil(() -> list.getAdapter().getItem(0) == RssFeedEnum.AMB_CRYPTO);

        // The row position is COINDESK's index in the English catalogue, which the list shows
        // again after switching back.
        list.performItemClick(null, Arrays.asList(RssFeedEnum.getByLocale("en")).indexOf(RssFeedEnum.COINDESK), 0);
        Intent intent = shadowOf(sources).getNextStartedActivity();
        // The source is passed by its enum constant name.
        assertEquals("COINDESK", intent.getStringExtra("ralvanex.defioverview.newsSource"));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().visible().get();
        View root = news.getWindow().getDecorView();
        // Waits until articles are stored for the source and the first stored title appears among
        // the visible texts. This shows the list displays what was stored.
        assertTrue(idleUntil(() -> !RssFeedDao.findBySource(RssFeedEnum.COINDESK).isEmpty()
                && visibleTexts(root).contains(RssFeedDao.findBySource(RssFeedEnum.COINDESK).get(0).realmGet$title())));

        shadowOf(news).clickMenuItem(R.id.menu_favorite);
        assertTrue(RssFeedFavoriteDao.isFavorite("COINDESK"));
        // A second tap removes the favourite again.
        shadowOf(news).clickMenuItem(R.id.menu_favorite);
        assertFalse(RssFeedFavoriteDao.isFavorite("COINDESK"));

        RssFeedModel first = RssFeedDao.findBySource(RssFeedEnum.COINDESK).get(0);
        assertTrue(clickText(root, first.realmGet$title()));
        // Tapping the title starts an activity whose data is the article link.
        assertEquals(first.realmGet$link(), shadowOf(news).getNextStartedActivity().getDataString());
    }
}
