package ralvanex.defioverview.websocket;

import java.util.List;

/**
 * A ticker frame rewritten to { "channelId" : 17, "data" : [...] }. data holds BID, BID_SIZE, ASK,
 * ASK_SIZE, DAILY_CHANGE, DAILY_CHANGE_RELATIVE, LAST_PRICE, ...; the key is the channel's symbol.
 */
public class BitfinexTicker implements CommonWebsocketTicker
{
    private static final int LAST_PRICE = 6;

    public Integer channelId;
    public List<Double> data;

    @Override
    public Double getPrice() {
        return data.get(LAST_PRICE);
    }

    @Override
    public String getKey() {
        return channelId == null ? null : BitfinexWebSocketClient.channelDictionary.get(channelId);
    }
}
