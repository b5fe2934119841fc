/*
 * Connects to the BtcTurk feed and joins the ticker channel for five pairs, leaving them again on
 * close. subscribe() creates a BaseWebSocketClient with the stored WebSocketCommand and waits for
 * the connection. It then sends one type-151 message with join true per markets entry. close()
 * sends the same message with join false while the socket is open, then closes it.
 * tickerDictionary maps each uppercase pair code to its quote currency and base asset.
 */
package ralvanex.defioverview.websocket;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BtcTurkWebSocketClient
{
    private WebSocketCommand command;
    private BaseWebSocketClient client;
    private static final String SOCKET_BASE_URL = "wss://ws-feed-pro.btcturk.com/";
    /**
     * The event field takes one pair code, e.g. BTCTRY; join true enters that channel, and the
     * join false copy in UNSUBSCRIBE_JSON leaves it.
     */
    private static final String SUBSCRIBE_JSON =
            "[151,\n" +
            "    {\n" +
            "        type: 151,\n" +
            "        channel: 'ticker',\n" +
            "        event: '{PLACEHOLDER}',\n" +
            "        join: true\n" +
            "    }\n" +
            "]";

    private static final String UNSUBSCRIBE_JSON =
            "[151,\n" +
            "    {\n" +
            "        type: 151,\n" +
            "        channel: 'ticker',\n" +
            "        event: '{PLACEHOLDER}',\n" +
            "        join: false\n" +
            "    }\n" +
            "]";

    public static final Map<String, WebSocketTicker> tickerDictionary;
    static
    {
        Map<String, WebSocketTicker> map = new LinkedHashMap<>();
        map.put("BTCTRY", new WebSocketTicker("TRY", "BTC"));
        map.put("BTCUSDT", new WebSocketTicker("USDT", "BTC"));
        map.put("ETHTRY", new WebSocketTicker("TRY", "ETH"));
        map.put("ETHUSDT", new WebSocketTicker("USDT", "ETH"));
        map.put("ETHBTC", new WebSocketTicker("BTC", "ETH"));
        tickerDictionary = Collections.unmodifiableMap(map);
    }

    /**
     * These are the same codes as the tickerDictionary keys, so each subscribed pair has a
     * dictionary entry.
     */
    private static final List<String> markets = Arrays.asList("BTCTRY", "BTCUSDT", "ETHTRY", "ETHUSDT", "ETHBTC");

    public BtcTurkWebSocketClient(WebSocketCommand command)
    {
        this.command = command;
    }

    public void subscribe()
        throws Exception
    {
        client = new BaseWebSocketClient(new URI(SOCKET_BASE_URL), command);
        client.connectBlocking(2, TimeUnit.SECONDS);

        for(String market : markets)
            client.send(SUBSCRIBE_JSON.replace("{PLACEHOLDER}", market));
    }


    public void close()
    {
        if(client != null) {
            for (String market : markets)
                if (client.isOpen()) client.send(UNSUBSCRIBE_JSON.replace("{PLACEHOLDER}", market));

            client.close();
        }
    }
}
