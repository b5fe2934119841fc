/*
 * subscribe opens a BaseWebSocketClient on the Binance stream URL with the given command, waits up
 * to 2 seconds for the connection, and sends one SUBSCRIBE frame. close sends UNSUBSCRIBE only
 * while the socket is open, then closes it. tickerDictionary lists the same five pairs as the
 * subscription, keyed by the symbol in each frame.
 */
package ralvanex.defioverview.websocket;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BinanceWebSocketClient
{
    private WebSocketCommand command;
    private BaseWebSocketClient client;
    private static final String SOCKET_BASE_URL = "wss://stream.binance.com:9443/ws";
    /**
     * One message subscribes the ticker stream of every pair. Stream names are the lowercased
     * tickerDictionary keys followed by @ticker.
     */
    private static final String SUBSCRIBE_JSON =
        "{\n" +
            "    \"method\": \"SUBSCRIBE\",\n" +
            "    \"params\": [\"btceur@ticker\",\"btcusdt@ticker\",\"etheur@ticker\",\"ethusdt@ticker\",\"ethbtc@ticker\"],\n" +
            "    \"id\": 1\n" +
            "}";

    /**
     * Id 2 tells the reply to this frame apart from the reply to the subscribe frame, which uses
     * id 1.
     */
    private static final String UNSUBSCRIBE_JSON =
        "{\n" +
            "    \"method\": \"UNSUBSCRIBE\",\n" +
            "    \"params\": [\"btceur@ticker\",\"btcusdt@ticker\",\"etheur@ticker\",\"ethusdt@ticker\",\"ethbtc@ticker\"],\n" +
            "    \"id\": 2\n" +
            "}";

    /**
     * Keys are the symbols Binance sends back, for example ETHBTC gives market BTC and asset ETH.
     */
    public static final Map<String, WebSocketTicker> tickerDictionary;
    static
    {
        // LinkedHashMap keeps the insertion order, and the map is wrapped so callers cannot change
        // it.
        Map<String, WebSocketTicker> map = new LinkedHashMap<>();
        map.put("BTCEUR", new WebSocketTicker("EUR", "BTC"));
        map.put("BTCUSDT", new WebSocketTicker("USDT", "BTC"));
        map.put("ETHEUR", new WebSocketTicker("EUR", "ETH"));
        map.put("ETHUSDT", new WebSocketTicker("USDT", "ETH"));
        map.put("ETHBTC", new WebSocketTicker("BTC", "ETH"));
        tickerDictionary = Collections.unmodifiableMap(map);
    }

    public BinanceWebSocketClient(WebSocketCommand command)
    {
        this.command = command;
    }

    public void subscribe()
        throws Exception
    {
        client = new BaseWebSocketClient(new URI(SOCKET_BASE_URL), command);
        // The boolean from this wait is not checked, and the subscribe frame is sent either way.
        client.connectBlocking(2, TimeUnit.SECONDS);

        client.send(SUBSCRIBE_JSON);
    }


    public void close()
    {
        // Calling close before subscribe does nothing.
        if(client != null) {
            if (client.isOpen()) client.send(UNSUBSCRIBE_JSON);

            client.close();
        }
    }
}
