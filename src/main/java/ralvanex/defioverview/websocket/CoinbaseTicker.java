/*
 * Gson annotations bind a ticker message, renaming product_id, volume_24h, best_bid and best_ask,
 * and getKey returns the product id, e.g. BTC-EUR, in the form the Coinbase client's dictionary
 * uses.
 */
package ralvanex.defioverview.websocket;

import com.google.gson.annotations.SerializedName;

public class CoinbaseTicker implements CommonWebsocketTicker
{
    public String ticker;
    public Double price;
    public long sequence;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("volume_24h")
    public Double volume;
    @SerializedName("best_bid")
    public Double bid;
    @SerializedName("best_ask")
    public Double ask;

    @Override
    public Double getPrice() {
        return price;
    }

    @Override
    public String getKey() {
        return productId;
    }
}
