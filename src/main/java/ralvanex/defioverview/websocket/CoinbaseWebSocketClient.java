/*
 * Connects to the Coinbase Pro feed and subscribes to the ticker channel for five products in a
 * single message. subscribe() builds a BaseWebSocketClient around the stored WebSocketCommand,
 * waits up to two seconds for the connection and sends SUBSCRIBE_JSON. close() sends the matching
 * unsubscribe only while the socket is open, then closes it.
 */
package ralvanex.defioverview.websocket;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CoinbaseWebSocketClient
{
    private WebSocketCommand command;
    private BaseWebSocketClient client;
    private static final String SOCKET_BASE_URL = "wss://ws-feed.pro.coinbase.com";
    /**
     * The product_ids list uses the same dash form as the tickerDictionary keys, e.g. BTC-EUR, and
     * UNSUBSCRIBE_JSON repeats the same list.
     */
    private static final String SUBSCRIBE_JSON =
        "{\n" +
            "    \"type\": \"subscribe\",\n" +
            "    \"channels\": [{ \"name\": \"ticker\", \"product_ids\": [\"BTC-EUR\",\"BTC-USD\",\"ETH-EUR\",\"ETH-USD\",\"ETH-BTC\"] }]\n" +
            "}";

    private static final String UNSUBSCRIBE_JSON =
        "{\n" +
            "    \"type\": \"unsubscribe\",\n" +
            "    \"channels\": [{ \"name\": \"ticker\", \"product_ids\": [\"BTC-EUR\",\"BTC-USD\",\"ETH-EUR\",\"ETH-USD\",\"ETH-BTC\"] }]\n" +
            "}";

    public static final Map<String, WebSocketTicker> tickerDictionary;
    static
    {
        Map<String, WebSocketTicker> map = new LinkedHashMap<>();
        map.put("BTC-EUR", new WebSocketTicker("EUR", "BTC"));
        map.put("BTC-USD", new WebSocketTicker("USD", "BTC"));
        map.put("ETH-EUR", new WebSocketTicker("EUR", "ETH"));
        map.put("ETH-USD", new WebSocketTicker("USD", "ETH"));
        map.put("ETH-BTC", new WebSocketTicker("BTC", "ETH"));
        tickerDictionary = Collections.unmodifiableMap(map);
    }

    public CoinbaseWebSocketClient(WebSocketCommand command)
    {
        this.command = command;
    }

    public void subscribe()
        throws Exception
    {
        client = new BaseWebSocketClient(new URI(SOCKET_BASE_URL), command);
        client.connectBlocking(2, TimeUnit.SECONDS);

        client.send(SUBSCRIBE_JSON);
    }


    public void close()
    {
        // Before subscribe() runs, client is null and close() does nothing.
        if(client != null) {
            if (client.isOpen()) client.send(UNSUBSCRIBE_JSON);

            client.close();
        }
    }
}
