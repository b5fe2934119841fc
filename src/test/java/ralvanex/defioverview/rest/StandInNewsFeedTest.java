/*
 * Fetches every RSS source listed in RssFeedEnum, skipping MESSARI, through RssNewsFeedAPI from
 * the local news servers, one source at a time. After each fetch it reads that source's stored
 * items, collects their links across all sources and checks that each publication date is more
 * than an hour old. At the end, the number of distinct links must equal six times the number of
 * sources fetched.
 */
package ralvanex.defioverview.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.realm.Realm;

import java.util.HashSet;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.RssFeedDao;
import ralvanex.defioverview.model.RssFeedModel;
import stubs.server.StubServerRule;

/** Every RSS source of RssFeedEnum fetched by RssNewsFeedAPI from the stand-in news sites. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInNewsFeedTest {

    @ClassRule
    public static StubServerRule servers = new StubServerRule();

    private String outcome;

    @Test
    public void everySourceStoresItsOwnDatedItems() throws Exception {
        // One Realm initialisation serves the whole loop, so items from all sources accumulate in
        // the same store.
        Realm.init(RuntimeEnvironment.getApplication());
        Set<String> links = new HashSet<>();
        int sources = 0;
        for (RssFeedEnum source : RssFeedEnum.values()) {
            if (source == RssFeedEnum.MESSARI) {
                continue; // Messari news comes from its JSON API
            }
            // Reset per source so the wait below cannot be ended by the previous source's result.
            outcome = null;
            new RssNewsFeedAPI(source).getRssFeed(new Command() {
                @Override
                public void success() {
                    outcome = "success";
                }

                @Override
                public void fail() {
                    outcome = "fail";
                }
            });
            ScreenTestSupport.idleUntil(() -> outcome != null);
            // The source name is the assertion message, so a failure names the source that broke.
            assertEquals(source.name(), "success", outcome);
            for (RssFeedModel item : RssFeedDao.findBySource(source)) {
                links.add(item.link);
                // a date the app could not read would have become "now"
                assertTrue(source.name(), item.getPubDate().getTime() < System.currentTimeMillis() - 3_600_000L);
            }
            sources++;
        }
        // Links are counted in a set, so any link repeated across sources would lower the total
        // below six per source.
        assertEquals(6 * sources, links.size());
    }
}
