package ralvanex.defioverview.websocket;

/**
 * A live_trades frame: channel "live_trades_btcusd" gives the key btcusd, data.price the price.
 * Other events, such as the subscription acknowledgement, have no key.
 */
public class BitstampTicker implements CommonWebsocketTicker
{
    public String event;
    public String channel;
    public Trade data;

    public static class Trade
    {
        public Double price;
    }

    @Override
    public Double getPrice() {
        return data == null ? null : data.price;
    }

    @Override
    public String getKey() {
        return "trade".equals(event) && channel != null ? channel.replace("live_trades_", "") : null;
    }
}
