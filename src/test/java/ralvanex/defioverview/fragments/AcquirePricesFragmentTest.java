/*
 * Checks the live-price tab of the exchanges drawer section, using Robolectric. openAcquire builds
 * a visible MainActivity, picks the nav_service drawer item and then a bottom tab, and idles the
 * main looper after each step. allPriced is the condition polled through
 * ScreenTestSupport.idleUntil: the ticker list must hold one filled row per entry of an exchange
 * client's static tickerDictionary. The test walks a table of exchange buttons, expected labels
 * and dictionaries, so covering another exchange takes one more row in that table.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.websocket.BinanceWebSocketClient;
import ralvanex.defioverview.websocket.BitfinexWebSocketClient;
import ralvanex.defioverview.websocket.BitkubWebSocketClient;
import ralvanex.defioverview.websocket.BitstampWebSocketClient;
import ralvanex.defioverview.websocket.BtcTurkWebSocketClient;
import ralvanex.defioverview.websocket.CoinbaseWebSocketClient;
import ralvanex.defioverview.websocket.KrakenWebSocketClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AcquirePricesFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /** MainActivity with the drawer's exchanges item chosen, on the given bottom tab. */
    public static MainActivity openAcquire(int tab) {
        // setup() drives the activity through its lifecycle up to resumed, and get() returns the
        // instance so its views can be looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        activity.selectDrawerItem(drawer.getMenu().findItem(R.id.nav_service));
        // Idling between steps lets the drawer choice take effect before the tab view is looked up
        // and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** True once every ticker row shows a price. */
    private static boolean allPriced(MainActivity activity, int rows) {
        ViewGroup list = activity.findViewById(R.id.ticker_list);
        // A row count different from the dictionary size means rows are still arriving, so the
        // answer is false.
        if (list.getChildCount() != rows) return false;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts as priced only once at least four of its texts are visible; one row
            // below that makes the whole list unpriced.
            if (ScreenTestSupport.visibleTexts(list.getChildAt(i)).size() < 4) return false;
        }
        return true;
    }

    @Test
    public void showsLivePricesOfTheChosenExchange() throws Exception {
        MainActivity activity = openAcquire(R.id.navigation_liveprice);
        // The expected row count is read from the client's static tickerDictionary, so the list
        // must show exactly one row per ticker that client holds.
        assertTrue(ScreenTestSupport.idleUntil(() -> allPriced(activity, CoinbaseWebSocketClient.tickerDictionary.size())));
        assertTrue(ScreenTestSupport.visibleTexts(activity.findViewById(R.id.ticker_list)).containsAll(List.of("BTC", "EUR", "ETH", "USD")));
        TextView fearAndGreed = activity.findViewById(R.id.fng_speed_label);
        // contentEquals compares the CharSequence from getText directly, and the poll keeps idling
        // until the label reads Greed.
        assertTrue(ScreenTestSupport.idleUntil(() -> "Greed".contentEquals(fearAndGreed.getText())));
        activity.findViewById(R.id.fgn_graph_tab).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fng_chart).getVisibility());

        // Each entry holds the button id, the name used in messages and in the header label, and
        // the client's ticker map; the Object cells are cast back inside the loop.
        Object[][] exchanges = {
                {R.id.liveprice_binance, "Binance", BinanceWebSocketClient.tickerDictionary},
                {R.id.liveprice_kraken, "Kraken", KrakenWebSocketClient.tickerDictionary},
                {R.id.liveprice_bitstamp, "Bitstamp", BitstampWebSocketClient.tickerDictionary},
                {R.id.liveprice_btcturk, "BTC Turk", BtcTurkWebSocketClient.tickerDictionary},
                {R.id.liveprice_bitfinex, "Bitfinex", BitfinexWebSocketClient.tickerDictionary},
                {R.id.liveprice_bitkub, "Bitkub", BitkubWebSocketClient.tickerDictionary}};
        for (Object[] exchange : exchanges) {
            activity.findViewById((Integer) exchange[0]).performClick();
            // The lambda reads exchange[2] on every poll, so the map's size is taken fresh each
            // time rather than once before waiting.
            boolean priced = ScreenTestSupport.idleUntil(() -> allPriced(activity, ((Map<?, ?>) exchange[2]).size()));
            // The message names the exchange and lists the rows on screen, so a failure shows
            // which exchange stalled and what it had drawn.
            assertTrue(exchange[1] + " " + ScreenTestSupport.visibleTexts(activity.findViewById(R.id.ticker_list)), priced);
            // The header label is the exchange's name followed by " markets", for example "Kraken
            // markets".
            assertEquals(exchange[1] + " markets", ((TextView) activity.findViewById(R.id.exchange_feed_label)).getText().toString());
        }
    }
}
