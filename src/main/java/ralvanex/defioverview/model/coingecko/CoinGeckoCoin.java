package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model whose JSON keys map through the SerializedName names; id is the primary key, so
 * saving a coin with the same id replaces the stored row.
 */
public class CoinGeckoCoin extends RealmObject {

    @PrimaryKey
    public String id;
    public String symbol;
    public String name;
    public String image;
    @SerializedName("current_price")
    public Double price;
    @SerializedName("last_updated")
    public String updated;
    @SerializedName("price_change_percentage_24h")
    public Double priceChange;
    @SerializedName("market_cap_change_percentage_24h")
    public String marketCapChange;
    @SerializedName("market_cap")
    public String marketCap;
    /**
     * Primitive int, so a missing or null rank in the JSON leaves 0.
     */
    @SerializedName("market_cap_rank")
    public int marketCapRank;
    @SerializedName("high_24h")
    public String high24;
    @SerializedName("low_24h")
    public String low24;
    @SerializedName("total_volume")
    public Double volume;
    @SerializedName("ath")
    public String ath;
    @SerializedName("ath_date")
    public String athDate;
    @SerializedName("ath_change_percentage")
    public String athChange;
    @SerializedName("atl")
    public String atl;
    @SerializedName("atl_date")
    public String atlDate;
    @SerializedName("atl_change_percentage")
    public String atlChange;
    @SerializedName("sparkline_in_7d")
    public CoinGeckoSparkline sparkline;
}
