package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CoinGeckoCoinTop extends RealmObject {

    @PrimaryKey
    public String id;
    public String symbol;
    public String name;
    public String image;
    @SerializedName("current_price")
    public Double price;
    /**
     * Epoch milliseconds; deleteObsolete compares this value with a millisecond cutoff.
     */
    @SerializedName("last_updated")
    public Long updated;
    @SerializedName("price_change_percentage_24h")
    public Double priceChange;
    @SerializedName("market_cap")
    public Double marketCap;
    /**
     * Primitive int, so a missing rank stays 0.
     */
    @SerializedName("market_cap_rank")
    public int marketCapRank;
    @SerializedName("total_volume")
    public Double volume;
}
