package ralvanex.defioverview.websocket;

/**
 * A ticker frame: stream is the key, for example market.ticker.thb_btc, and last the price.
 */
public class BitkubTicker implements CommonWebsocketTicker
{
    public String stream;
    public Double last;

    @Override
    public Double getPrice() {
        return last;
    }

    @Override
    public String getKey() {
        return stream;
    }
}
