/*
 * Realm-stored record of one derivatives market entry, filled from JSON by Gson through the
 * SerializedName keys. It has no primary key, so rows can be inserted and deleted but not
 * upserted. This matches CoinGeckoDerivativeDao, which inserts with copyToRealm and clears with
 * deleteAll.
 */
package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoDerivativeRealmProxyInterface;

public class CoinGeckoDerivative extends RealmObject
        implements ralvanex_defioverview_model_coingecko_CoinGeckoDerivativeRealmProxyInterface {
    @SerializedName("market")
    public String market;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("coin_id")
    public String coinId;
    @SerializedName("price")
    public Double price;
    /**
     * Holds the 24-hour price change as a percentage, per its JSON key, rather than an absolute
     * price difference.
     */
    @SerializedName("price_percentage_change_24h")
    public Double priceChange;
    @SerializedName("contract_type")
    public String contractType;
    /**
     * Both list queries in CoinGeckoDerivativeDao sort on this field.
     */
    @SerializedName("volume_24h")
    public Double volume;
    @SerializedName("last_traded_at")
    public Long lastTrade;

    /**
     * Realm creates managed objects as RealmObjectProxy subclasses, and for those the constructor
     * attaches the object context. A plain new instance skips this and stays unmanaged.
     */
    public CoinGeckoDerivative() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On an unmanaged instance these accessors just read and write the public fields. Managed
     * proxy subclasses override them to go to the database row, so code that may hold a managed
     * object should call them rather than touch the fields.
     */
    @Override
    public String realmGet$coinId() {
        return coinId;
    }

    @Override
    public String realmGet$contractType() {
        return contractType;
    }

    @Override
    public Long realmGet$lastTrade() {
        return lastTrade;
    }

    @Override
    public String realmGet$market() {
        return market;
    }

    @Override
    public Double realmGet$price() {
        return price;
    }

    @Override
    public Double realmGet$priceChange() {
        return priceChange;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    @Override
    public Double realmGet$volume() {
        return volume;
    }

    @Override
    public void realmSet$coinId(String coinId) {
        this.coinId = coinId;
    }

    @Override
    public void realmSet$contractType(String contractType) {
        this.contractType = contractType;
    }

    @Override
    public void realmSet$lastTrade(Long lastTrade) {
        this.lastTrade = lastTrade;
    }

    @Override
    public void realmSet$market(String market) {
        this.market = market;
    }

    @Override
    public void realmSet$price(Double price) {
        this.price = price;
    }

    @Override
    public void realmSet$priceChange(Double priceChange) {
        this.priceChange = priceChange;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void realmSet$volume(Double volume) {
        this.volume = volume;
    }
}
