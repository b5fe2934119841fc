/*
 * Gson annotations map a BtcTurk ticker message's PS field to the pair code and LA to the price
 * behind the common ticker interface.
 */
package ralvanex.defioverview.websocket;

import com.google.gson.annotations.SerializedName;

public class BtcTurkTicker implements CommonWebsocketTicker
{
    @SerializedName("PS")
    public String ticker;

    @SerializedName("LA")
    public Double price;

    @Override
    public Double getPrice() {
        return price;
    }

    @Override
    public String getKey() {
        return ticker;
    }
}
