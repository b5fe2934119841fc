/*
 * Runs RssNewsFeedAPI for one source against a local HTTPS server that answers the feed path with
 * whatever XML the test last put in the feed field. Each test sets that XML, calls fetch, which
 * starts the request and idles the main looper until a callback has set outcome, then checks the
 * RSS DAO and the server's hit counter. Because the request cache is cleared in setUp, the first
 * fetch of each test reaches the server. A second fetch within the cache period must be answered
 * from storage.
 */
package ralvanex.defioverview.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.realm.Realm;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import stubs.server.StubServerRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.RssFeedDao;
import ralvanex.defioverview.model.RssFeedModel;

/** AMB_CRYPTO is fetched from https://ambcrypto.com/feed, served here through the hosts file on port 443. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RssNewsFeedAPITest {

    private HttpsServer server;
    /**
     * The server handler reads this on the server's own thread while the test thread writes it,
     * hence volatile.
     */
    private volatile String feed;
    /**
     * Counts requests that reach /feed; it is atomic for the same cross-thread reason.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private String outcome;
    /**
     * Set inside success() so the test can check which thread ran the callback.
     */
    private boolean onMainLooper;

    @Before
    public void setUp() throws Exception {
        // The shared servers are stopped before this class binds its own server on port 443.
        StubServerRule.stop();
        Realm.init(RuntimeEnvironment.getApplication());
        // Without clearing the cache, a fresh cache entry could skip the request and leave hits at
        // zero.
        RequestCacheDao.deleteAllRequests();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("ambcrypto.com"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(RestTestSupport.serverTls()));
        server.createContext("/feed", exchange -> {
            hits.incrementAndGet();
            // The handler serves the current feed on every request, so a test can change the
            // answer between fetches.
            byte[] body = feed.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/rss+xml; charset=UTF-8");
            // The length passed is the exact body size, so the body is sent with a fixed
            // Content-Length rather than chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops at once and frees the port for the next test's setUp.
        server.stop(0);
    }

    private String fetch() throws InterruptedException {
        // Cleared first so the wait below cannot be ended by the previous fetch's result.
        outcome = null;
        new RssNewsFeedAPI(RssFeedEnum.AMB_CRYPTO).getRssFeed(new Command() {
            @Override
            public void success() {
                // as on a device (ShadowRetrofitPlatform), so callbacks may touch views
                onMainLooper = Looper.myLooper() == Looper.getMainLooper();
                outcome = "success";
            }

            @Override
            public void fail() {
                outcome = "fail";
            }
        });
        // Callbacks are posted to the main looper, which must be idled by the test thread before
        // outcome can change.
        ScreenTestSupport.idleUntil(() -> outcome != null);
        return outcome;
    }

    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
            + "<channel><title>AMBCrypto</title><link>https://ambcrypto.com</link>";

    private static String item(String title, String link) {
        // Formats the current time in RFC 822 style with English day and month names, whatever the
        // JVM's default locale.
        String date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).format(new Date());
        // Each item carries a dc:creator, a CDATA description with an image and a category besides
        // title, link and pubDate.
        return "<item><title>" + title + "</title><link>" + link + "</link><dc:creator>x</dc:creator>"
                + "<description><![CDATA[<p><img src=\"https://ambcrypto.com/i.png\"/>" + title + "</p>]]></description>"
                + "<pubDate>" + date + "</pubDate><category>c</category></item>";
    }

    @Test
    public void storesTheSourcesItemsThenKeepsThemWhileFresh() throws Exception {
        feed = HEAD + item("First", "https://ambcrypto.com/first/") + item("Second", "https://ambcrypto.com/second/")
                + "</channel></rss>";

        assertEquals("success", fetch());
        assertTrue(onMainLooper);
        // Both items are stored under the AMB_CRYPTO source.
        List<RssFeedModel> stored = RssFeedDao.findBySource(RssFeedEnum.AMB_CRYPTO);
        assertEquals(2, stored.size());
        assertEquals("First", RssFeedDao.findByLink("https://ambcrypto.com/first/").title);

        // within the 30 minutes of NEWS_FEED no request is made
        assertEquals("success", fetch());
        // Two successful fetches but one server hit: the second was served from storage.
        assertEquals(1, hits.get());
    }

    @Test
    public void failsOnABrokenFeedWithoutStoring() throws Exception {
        // The closing channel and rss tags are missing, so the XML is malformed.
        feed = HEAD + item("Broken", "https://ambcrypto.com/broken/");

        assertEquals("fail", fetch());
        // Nothing from the broken feed is stored, not even the item that came before the break.
        assertNull(RssFeedDao.findByLink("https://ambcrypto.com/broken/"));
    }
}
