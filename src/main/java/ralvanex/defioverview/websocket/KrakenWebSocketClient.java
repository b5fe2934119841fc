/*
 * Connects to the Kraken feed and subscribes to trade events for five pairs in one message.
 * subscribe() creates a BaseWebSocketClient around the stored WebSocketCommand, waits up to two
 * seconds for the connection and sends SUBSCRIBE_JSON. close() sends UNSUBSCRIBE_JSON for the same
 * pairs while the socket is open, then closes it.
 */
package ralvanex.defioverview.websocket;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class KrakenWebSocketClient
{
    private WebSocketCommand command;
    private BaseWebSocketClient client;
    private static final String SOCKET_BASE_URL = "wss://ws.kraken.com";
    /**
     * Pairs use the exchange's XBT code for bitcoin, and the same strings are the tickerDictionary
     * keys.
     */
    private static final String SUBSCRIBE_JSON =
        "{\n" +
        "  \"event\": \"subscribe\",\n" +
        "  \"pair\": [\n" +
        "    \"XBT/USD\",\n" +
        "    \"XBT/EUR\",\n" +
        "    \"ETH/USD\",\n" +
        "    \"ETH/EUR\",\n" +
        "    \"ETH/XBT\"\n" +
        "  ],\n" +
        "  \"subscription\": {\n" +
        "    \"name\": \"trade\"\n" +
        "  }\n" +
        "}";

    private static final String UNSUBSCRIBE_JSON =
        "{\n" +
            "  \"event\": \"unsubscribe\",\n" +
            "  \"pair\": [\n" +
            "    \"XBT/USD\",\n" +
            "    \"XBT/EUR\",\n" +
            "    \"ETH/USD\",\n" +
            "    \"ETH/EUR\",\n" +
            "    \"ETH/XBT\"\n" +
            "  ],\n" +
            "  \"subscription\": {\n" +
            "    \"name\": \"trade\"\n" +
            "  }\n" +
            "}";

    /**
     * XBT keys map back to the asset code BTC, so XBT/EUR becomes market EUR with asset BTC, and
     * ETH/XBT becomes market BTC with asset ETH.
     */
    public static final Map<String, WebSocketTicker> tickerDictionary;
    static
    {
        Map<String, WebSocketTicker> map = new LinkedHashMap<>();
        map.put("XBT/EUR", new WebSocketTicker("EUR", "BTC"));
        map.put("XBT/USD", new WebSocketTicker("USD", "BTC"));
        map.put("ETH/EUR", new WebSocketTicker("EUR", "ETH"));
        map.put("ETH/USD", new WebSocketTicker("USD", "ETH"));
        map.put("ETH/XBT", new WebSocketTicker("BTC", "ETH"));
        tickerDictionary = Collections.unmodifiableMap(map);
    }

    public KrakenWebSocketClient(WebSocketCommand command)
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
        // A call before subscribe() finds client null and returns without sending anything.
        if(client != null) {
            if (client.isOpen()) client.send(UNSUBSCRIBE_JSON);

            client.close();
        }
    }
}
