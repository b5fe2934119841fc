/*
 * Stores one entry of a ranked coin list, mapped from JSON through Gson's SerializedName keys and
 * persisted by Realm under the id primary key. Market cap is a Double and the update time a Long,
 * so queries can compare both numerically. The DAO's obsolete check compares updated with epoch
 * milliseconds. Getters read through the realmGet$ accessors of the implemented proxy interface,
 * which a plain instance answers from its fields.
 */
package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoCoinTopRealmProxyInterface;

public class CoinGeckoCoinTop extends RealmObject implements ralvanex_defioverview_model_coingecko_CoinGeckoCoinTopRealmProxyInterface {

    /**
     * Primary key, so storing a list replaces entries with the same id instead of adding
     * duplicates.
     */
    @PrimaryKey
    public String id;
    public String symbol;
    public String name;
    public String image;
    @SerializedName("current_price")
    public Double price;
    /**
     * CoinGeckoCoinTopDao.deleteObsolete compares this against a cutoff in milliseconds since the
     * epoch, so the value must use that unit for the 15-minute rule to hold.
     */
    @SerializedName("last_updated")
    public Long updated;
    @SerializedName("price_change_percentage_24h")
    public Double priceChange;
    @SerializedName("market_cap")
    public Double marketCap;
    /**
     * Primitive int, so an absent market_cap_rank reads as 0; this field has no public getter.
     */
    @SerializedName("market_cap_rank")
    public int marketCapRank;
    @SerializedName("total_volume")
    public Double volume;

    /**
     * Getters route through realmGet$, so an instance with overridden accessors returns its stored
     * values.
     */
    public String getId() {
        return realmGet$id();
    }

    public String getSymbol() {
        return realmGet$symbol();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getImage() {
        return realmGet$image();
    }

    public Double getPrice() {
        return realmGet$price();
    }

    public Long getUpdated() {
        return realmGet$updated();
    }

    public Double getPriceChange() {
        return realmGet$priceChange();
    }

    public Double getMarketCap() {
        return realmGet$marketCap();
    }

    public Double getVolume() {
        return realmGet$volume();
    }

    /**
     * Proxy-interface accessors and setters; on a plain instance each reads or writes its field
     * with no checks.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public Double realmGet$marketCap() {
        return marketCap;
    }

    @Override
    public int realmGet$marketCapRank() {
        return marketCapRank;
    }

    @Override
    public String realmGet$name() {
        return name;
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
    public Long realmGet$updated() {
        return updated;
    }

    @Override
    public Double realmGet$volume() {
        return volume;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$marketCap(Double marketCap) {
        this.marketCap = marketCap;
    }

    @Override
    public void realmSet$marketCapRank(int marketCapRank) {
        this.marketCapRank = marketCapRank;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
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
    public void realmSet$updated(Long updated) {
        this.updated = updated;
    }

    @Override
    public void realmSet$volume(Double volume) {
        this.volume = volume;
    }
}
