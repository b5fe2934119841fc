/*
 * Subscribes to Bitfinex ticker channels and leaves them on close. subscribe connects, then sends
 * one subscribe message per tickerDictionary symbol. updateChannelDictionary records the ids from
 * the server's subscribed replies, which BitfinexTicker.getKey needs to resolve ticker frames.
 * close unsubscribes each recorded id while the socket is open, then closes the socket and empties
 * the static map.
 */
package ralvanex.defioverview.websocket;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class BitfinexWebSocketClient
{
    private WebSocketCommand command;
    private BaseWebSocketClient client;
    private static final String SOCKET_BASE_URL = "wss://api-pub.bitfinex.com/ws/2";
    /**
     * {PLACEHOLDER} takes one tickerDictionary key, so each message subscribes one ticker channel.
     */
    private static final String SUBSCRIBE_JSON =
        "{\n" +
            "    \"event\": \"subscribe\",\n" +
            "    \"channel\": \"ticker\",\n" +
            "    \"symbol\": \"{PLACEHOLDER}\"\n" +
            "}";

    /**
     * Bitfinex leaves a channel by its id, not by symbol.
     */
    private static final String UNSUBSCRIBE_JSON =
        "{\n" +
            "    \"event\": \"unsubscribe\",\n" +
            "    \"chanId\": {PLACEHOLDER}\n" +
            "}";

    /**
     * Keys are Bitfinex pair symbols, sent as-is in subscribe messages; values give market then
     * asset, so tETHBTC has market BTC and asset ETH.
     */
    public static final Map<String, WebSocketTicker> tickerDictionary;
    static
    {
        Map<String, WebSocketTicker> map = new LinkedHashMap<>();
        map.put("tBTCEUR", new WebSocketTicker("EUR", "BTC"));
        map.put("tBTCUSD", new WebSocketTicker("USD", "BTC"));
        map.put("tETHEUR", new WebSocketTicker("EUR", "ETH"));
        map.put("tETHUSD", new WebSocketTicker("USD", "ETH"));
        map.put("tETHBTC", new WebSocketTicker("BTC", "ETH"));
        tickerDictionary = Collections.unmodifiableMap(map);
    }

    /**
     * Channel id to symbol, filled from the "subscribed" events. Ticker frames carry only the id.
     */
    static final Map<Integer, String> channelDictionary = new ConcurrentHashMap<>();

    public BitfinexWebSocketClient(WebSocketCommand command)
    {
        this.command = command;
    }

    public static void updateChannelDictionary(BitfinexChannel channel)
    {
        // Other events, such as unsubscribed or error, and frames missing an id or a symbol leave
        // the map unchanged.
        if ("subscribed".equals(channel.event) && channel.chanId != null && channel.symbol != null)
            channelDictionary.put(channel.chanId, channel.symbol);
    }

    public void subscribe()
        throws Exception
    {
        client = new BaseWebSocketClient(new URI(SOCKET_BASE_URL), command);
        client.connectBlocking(2, TimeUnit.SECONDS);

        // Sends five messages, one per symbol, in the map's insertion order; the server answers
        // each with its own chanId.
        for(String symbol : tickerDictionary.keySet())
            client.send(SUBSCRIBE_JSON.replace("{PLACEHOLDER}", symbol));
    }


    public void close()
    {
        if(client != null) {
            // The concurrent map can be iterated while socket events still add ids; isOpen is
            // checked again before each send.
            for (Integer chanId : channelDictionary.keySet())
                if (client.isOpen()) client.send(UNSUBSCRIBE_JSON.replace("{PLACEHOLDER}", chanId.toString()));

            client.close();
            // Ids are given per connection.
            channelDictionary.clear();
        }
    }
}
