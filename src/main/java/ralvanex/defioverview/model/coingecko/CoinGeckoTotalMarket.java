/*
 * A Realm object for one snapshot of overall market figures, filled from JSON by Gson through the
 * SerializedName keys. updatedAt is a Long, and every other figure is stored as text, so the coin
 * count, the change and the totals need parsing before any arithmetic. CoinGeckoTotalMarketDao
 * writes and reads this object.
 */
package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoTotalMarketRealmProxyInterface;

public class CoinGeckoTotalMarket extends RealmObject
        implements ralvanex_defioverview_model_coingecko_CoinGeckoTotalMarketRealmProxyInterface {
    /**
     * Filled from updated_at and kept as a Long, so an absent key leaves it null.
     */
    @SerializedName("updated_at")
    public Long updatedAt;
    /**
     * Filled from active_cryptocurrencies, so it holds a count even though it is a String.
     */
    @SerializedName( "active_cryptocurrencies")
    public String totalCoins;

    @SerializedName("market_cap_change_percentage_24h_usd")
    public String change;
    @SerializedName("total_market_cap")
    public String totalMarketCap;

    @SerializedName("total_volume")
    public String totalVolume;

    /**
     * Injects the Realm object context when the instance is a RealmObjectProxy, in the same way as
     * the other model classes.
     */
    public CoinGeckoTotalMarket() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$change() {
        return change;
    }

    @Override
    public String realmGet$totalCoins() {
        return totalCoins;
    }

    @Override
    public String realmGet$totalMarketCap() {
        return totalMarketCap;
    }

    @Override
    public String realmGet$totalVolume() {
        return totalVolume;
    }

    @Override
    public Long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$change(String change) {
        this.change = change;
    }

    @Override
    public void realmSet$totalCoins(String totalCoins) {
        this.totalCoins = totalCoins;
    }

    @Override
    public void realmSet$totalMarketCap(String totalMarketCap) {
        this.totalMarketCap = totalMarketCap;
    }

    @Override
    public void realmSet$totalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    @Override
    public void realmSet$updatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

}
