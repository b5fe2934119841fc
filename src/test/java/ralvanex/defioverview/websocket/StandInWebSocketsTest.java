/*
 * Runs the Coinbase, Bitstamp and Bitkub websocket clients against servers held by the
 * StubServerRule class rule, and checks that every pair in each client's static tickerDictionary
 * gets a positive price. collecting builds the callback: each text frame is parsed with Gson into
 * the given ticker class, and keyed frames go to the priced or the unpriced set, while keyless
 * frames are dropped. awaitPrices polls until all pairs are priced or ten seconds pass, then
 * demands an exact match.
 */
package ralvanex.defioverview.websocket;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.ClassRule;
import org.junit.Test;

import stubs.server.StubServerRule;

/** The app's exchange clients against the stand-in websockets: a priced ticker frame for every pair they ask for. */
public class StandInWebSocketsTest {

    @ClassRule
    public static StubServerRule servers = new StubServerRule();

    /**
     * These sets are fresh for each test, since JUnit 4 makes a new instance for every test
     * method; they are concurrent because onMessage fills them while awaitPrices reads them.
     */
    private final Set<String> pricedKeys = ConcurrentHashMap.newKeySet();
    private final Set<String> unpricedKeys = ConcurrentHashMap.newKeySet();

    private WebSocketCommand collecting(final Class<? extends CommonWebsocketTicker> format) {
        return new WebSocketCommand() {
            @Override
            public void onMessage(String message) {
                CommonWebsocketTicker ticker = new Gson().fromJson(message, format);
                // the live-price screen reads the price of every frame that has a key
                if (ticker.getKey() != null && (ticker.getPrice() == null || ticker.getPrice() <= 0)) {
                    unpricedKeys.add(ticker.getKey());
                } else if (ticker.getKey() != null) {
                    pricedKeys.add(ticker.getKey());
                }
            }

            @Override
            public void onOpen() {
            }

            @Override
            public void onClose(int code, String reason) {
            }

            @Override
            public void onMessage(ByteBuffer message) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
    }

    private void awaitPrices(Set<String> pairs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!pricedKeys.containsAll(pairs) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // This checks equality, not containment: an extra priced key fails here, and so does a
        // timeout, with no exception thrown.
        assertEquals(pairs, new HashSet<>(pricedKeys));
        assertEquals(new HashSet<>(), new HashSet<>(unpricedKeys));
    }

    @Test
    public void coinbaseTickersForEverySubscribedProduct() throws Exception {
        CoinbaseWebSocketClient client = new CoinbaseWebSocketClient(collecting(CoinbaseTicker.class));
        client.subscribe();
        try {
            awaitPrices(CoinbaseWebSocketClient.tickerDictionary.keySet());
        } finally {
            // close runs in finally, so a failed assertion still closes the connection.
            client.close();
        }
    }

    @Test
    public void bitstampTradesForEverySubscribedChannelAndNoKeyOnItsAcknowledgements() throws Exception {
        BitstampWebSocketClient client = new BitstampWebSocketClient(collecting(BitstampTicker.class));
        client.subscribe();
        try {
            // Acknowledgement frames parse with a null key and collecting skips them, so only
            // keyed trade frames count.
            awaitPrices(BitstampWebSocketClient.tickerDictionary.keySet());
        } finally {
            client.close();
        }
    }

    @Test
    public void bitkubTickersForTheStreamsNamedInItsUrl() throws Exception {
        BitkubWebSocketClient client = new BitkubWebSocketClient(collecting(BitkubTicker.class));
        client.subscribe();
        try {
            awaitPrices(BitkubWebSocketClient.tickerDictionary.keySet());
        } finally {
            client.close();
        }
    }
}
