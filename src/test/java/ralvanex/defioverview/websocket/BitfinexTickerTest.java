/*
 * Registers a subscribed event for channel 17, then checks that a ticker frame on that channel
 * takes its key from the channel's symbol and its price from data index 6.
 */
package ralvanex.defioverview.websocket;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class BitfinexTickerTest {

    @Test
    public void tickerKeyIsTheSymbolOfItsSubscribedChannel() {
        Gson gson = new Gson();
        BitfinexWebSocketClient.updateChannelDictionary(gson.fromJson(
                "{\"event\":\"subscribed\",\"channel\":\"ticker\",\"chanId\":17,\"symbol\":\"tETHBTC\",\"pair\":\"ETHBTC\"}", BitfinexChannel.class));

        // the frame [17,[...]] as AcquirePricesFragment rewrites it
        BitfinexTicker ticker = gson.fromJson(
                "{ \"channelId\" : 17, \"data\" : [0.0501,12.5,0.0502,9.1,-0.0004,-0.0079,0.0503,1530.2,0.0512,0.0498]}", BitfinexTicker.class);

        assertEquals("tETHBTC", ticker.getKey());
        // 0.0503 sits at index 6 of data, Bitfinex's last-price slot.
        assertEquals(0.0503, ticker.getPrice(), 0);
    }
}
