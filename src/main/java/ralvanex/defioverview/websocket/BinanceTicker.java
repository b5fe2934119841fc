package ralvanex.defioverview.websocket;

import com.google.gson.annotations.SerializedName;

/**
 * A 24-hour ticker frame: s is the key, for example BTCEUR, and c the last price.
 */
public class BinanceTicker implements CommonWebsocketTicker
{
    @SerializedName("s")
    public String symbol;
    @SerializedName("c")
    public Double lastPrice;

    @Override
    public Double getPrice() {
        return lastPrice;
    }

    @Override
    public String getKey() {
        return symbol;
    }
}
