package ralvanex.defioverview.websocket;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BitkubWebSocketClient
{
    private WebSocketCommand command;
    private BaseWebSocketClient client;
    /**
     * Bitkub takes no subscribe message: the streams are listed in the path, comma separated.
     */
    private static final String SOCKET_BASE_URL = "wss://api.bitkub.com/websocket-api/";

    /**
     * Keys are the stream names, which every ticker frame repeats in its "stream" field.
     */
    public static final Map<String, WebSocketTicker> tickerDictionary;
    static
    {
        Map<String, WebSocketTicker> map = new LinkedHashMap<>();
        map.put("market.ticker.thb_btc", new WebSocketTicker("THB", "BTC"));
        map.put("market.ticker.thb_eth", new WebSocketTicker("THB", "ETH"));
        map.put("market.ticker.thb_usdt", new WebSocketTicker("THB", "USDT"));
        tickerDictionary = Collections.unmodifiableMap(map);
    }

    public BitkubWebSocketClient(WebSocketCommand command)
    {
        this.command = command;
    }

    public void subscribe()
        throws Exception
    {
        client = new BaseWebSocketClient(new URI(SOCKET_BASE_URL + String.join(",", tickerDictionary.keySet())), command);
        client.connectBlocking(2, TimeUnit.SECONDS);
    }


    public void close()
    {
        if(client != null) {
            client.close();
        }
    }
}
