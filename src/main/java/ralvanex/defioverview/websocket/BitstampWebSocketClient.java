/*
 * Opens a Bitstamp websocket feed, subscribes to live trades for five pairs, and later
 * unsubscribes and closes it. subscribe() builds a BaseWebSocketClient around the caller's
 * WebSocketCommand and waits on the connection. It then sends one bts:subscribe message per
 * markets entry. close() mirrors this with bts:unsubscribe. The static tickerDictionary lets
 * callers turn a pair code into a quote currency and a base asset.
 */
package ralvanex.defioverview.websocket;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BitstampWebSocketClient
{
    private WebSocketCommand command;
    private BaseWebSocketClient client;
    private static final String SOCKET_BASE_URL = "wss://ws.bitstamp.net";
    /**
     * The placeholder takes one markets entry, so live_trades_btcusd yields a data object holding
     * "channel": "live_trades_btcusd".
     */
    private static final String SUBSCRIBE_JSON =
        "{\n" +
            "    \"event\": \"bts:subscribe\",\n" +
            "    \"data\": {\n" +
            "       {PLACEHOLDER}" +
            "    }\n" +
            "}";

    private static final String UNSUBSCRIBE_JSON =
        "{\n" +
            "    \"event\": \"bts:unsubscribe\",\n" +
            "    \"data\": {\n" +
            "       {PLACEHOLDER}" +
            "    }\n" +
            "}";

    /**
     * Keys are lowercase pair codes, and values put the quote currency first, so ethbtc maps to
     * market BTC and asset ETH; the map is read-only once static init finishes.
     */
    public static final Map<String, WebSocketTicker> tickerDictionary;
    static
    {
        Map<String, WebSocketTicker> map = new LinkedHashMap<>();
        map.put("btceur", new WebSocketTicker("EUR", "BTC"));
        map.put("btcusd", new WebSocketTicker("USD", "BTC"));
        map.put("etheur", new WebSocketTicker("EUR", "ETH"));
        map.put("ethusd", new WebSocketTicker("USD", "ETH"));
        map.put("ethbtc", new WebSocketTicker("BTC", "ETH"));
        tickerDictionary = Collections.unmodifiableMap(map);
    }

    private static final List<String> markets = Arrays.asList(
        "\"channel\": \"live_trades_btcusd\"\n",
        "\"channel\": \"live_trades_btceur\"\n",
        "\"channel\": \"live_trades_ethusd\"\n",
        "\"channel\": \"live_trades_etheur\"\n",
        "\"channel\": \"live_trades_ethbtc\"\n"
    );

    public BitstampWebSocketClient(WebSocketCommand command)
        throws URISyntaxException
    {
        this.command = command;
    }

    public void subscribe()
        throws Exception
    {
        client = new BaseWebSocketClient(new URI(SOCKET_BASE_URL), command);
        // The connection gets at most two seconds before the subscribe messages are sent.
        client.connectBlocking(2, TimeUnit.SECONDS);

        for(String market : markets)
            client.send(SUBSCRIBE_JSON.replace("{PLACEHOLDER}", market));
    }


    public void close()
    {
        // Before subscribe() has run, client is null and nothing is sent; isOpen is checked before
        // each unsubscribe message.
        if(client != null) {
            for (String market : markets)
                if (client.isOpen()) client.send(UNSUBSCRIBE_JSON.replace("{PLACEHOLDER}", market));

            client.close();
        }
    }
}
