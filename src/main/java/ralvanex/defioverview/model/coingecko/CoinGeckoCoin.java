/*
 * Holds one coin's market data as both a Gson target and a Realm row keyed by id. SerializedName
 * maps JSON keys onto the fields, so Gson fills the fields directly. The public getters read
 * through the realmGet$ accessors of the implemented proxy interface rather than the fields. A
 * subclass that overrides those accessors, as a Realm-managed object does, therefore supplies its
 * stored values, and the realmSet$ methods are the matching write path.
 */
package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoCoinRealmProxyInterface;

public class CoinGeckoCoin extends RealmObject implements ralvanex_defioverview_model_coingecko_CoinGeckoCoinRealmProxyInterface {

    /**
     * Primary key, so no two stored coins share an id and Realm's insert-or-update calls match on
     * it. With no SerializedName, Gson reads it from the JSON key of the same name, as it does for
     * symbol, name and image.
     */
    @PrimaryKey
    public String id;
    public String symbol;
    public String name;
    public String image;
    /**
     * Boxed Double, so a missing or null current_price stays null rather than becoming 0.0; the
     * same holds for priceChange and volume.
     */
    @SerializedName("current_price")
    public Double price;
    /**
     * Kept as the text received; nothing here parses it into a time.
     */
    @SerializedName("last_updated")
    public String updated;
    @SerializedName("price_change_percentage_24h")
    public Double priceChange;
    @SerializedName("market_cap_change_percentage_24h")
    public String marketCapChange;
    /**
     * Stored as a String, so a caller needs to parse it before doing arithmetic on it.
     */
    @SerializedName("market_cap")
    public String marketCap;
    /**
     * Primitive int, so a missing market_cap_rank leaves 0, which cannot be told apart from a rank
     * that really is 0.
     */
    @SerializedName("market_cap_rank")
    public int marketCapRank;
    /**
     * The 24-hour high and low, like the ath and atl values below, are kept as Strings and are
     * returned unparsed by their getters.
     */
    @SerializedName("high_24h")
    public String high24;
    @SerializedName("low_24h")
    public String low24;
    @SerializedName("total_volume")
    public Double volume;
    @SerializedName("ath")
    public String ath;
    /**
     * Dates and change percentages for ath and atl are text as received, with no format check.
     */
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
    /**
     * Filled from the nested sparkline_in_7d JSON object; null when the response omits it.
     */
    @SerializedName("sparkline_in_7d")
    public CoinGeckoSparkline sparkline;

    /**
     * Each getter goes through realmGet$ rather than the field, so it returns the stored value
     * whether this is a plain instance or one whose accessors are overridden.
     */
    public String getId() {
        return realmGet$id();
    }

    public String getSymbol() {
        return realmGet$symbol();
    }

    public Double getPrice() {
        return realmGet$price();
    }

    public String getMarketCap() {
        return realmGet$marketCap();
    }

    public Double getVolume() {
        return realmGet$volume();
    }

    public String getAth() {
        return realmGet$ath();
    }

    public String getAthDate() {
        return realmGet$athDate();
    }

    public String getAthChange() {
        return realmGet$athChange();
    }

    public String getAtl() {
        return realmGet$atl();
    }

    public String getAtlDate() {
        return realmGet$atlDate();
    }

    public String getAtlChange() {
        return realmGet$atlChange();
    }

    /**
     * Accessors required by the proxy interface; on a plain instance each one simply returns its
     * field.
     */
    @Override
    public String realmGet$ath() {
        return ath;
    }

    @Override
    public String realmGet$athChange() {
        return athChange;
    }

    @Override
    public String realmGet$athDate() {
        return athDate;
    }

    @Override
    public String realmGet$atl() {
        return atl;
    }

    @Override
    public String realmGet$atlChange() {
        return atlChange;
    }

    @Override
    public String realmGet$atlDate() {
        return atlDate;
    }

    @Override
    public String realmGet$high24() {
        return high24;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$low24() {
        return low24;
    }

    @Override
    public String realmGet$marketCap() {
        return marketCap;
    }

    @Override
    public String realmGet$marketCapChange() {
        return marketCapChange;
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
    public CoinGeckoSparkline realmGet$sparkline() {
        return sparkline;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    @Override
    public String realmGet$updated() {
        return updated;
    }

    @Override
    public Double realmGet$volume() {
        return volume;
    }

    /**
     * Setters for the same interface; each overwrites one field with no validation, so null is
     * accepted for every reference-typed field.
     */
    @Override
    public void realmSet$ath(String ath) {
        this.ath = ath;
    }

    @Override
    public void realmSet$athChange(String athChange) {
        this.athChange = athChange;
    }

    @Override
    public void realmSet$athDate(String athDate) {
        this.athDate = athDate;
    }

    @Override
    public void realmSet$atl(String atl) {
        this.atl = atl;
    }

    @Override
    public void realmSet$atlChange(String atlChange) {
        this.atlChange = atlChange;
    }

    @Override
    public void realmSet$atlDate(String atlDate) {
        this.atlDate = atlDate;
    }

    @Override
    public void realmSet$high24(String high24) {
        this.high24 = high24;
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
    public void realmSet$low24(String low24) {
        this.low24 = low24;
    }

    @Override
    public void realmSet$marketCap(String marketCap) {
        this.marketCap = marketCap;
    }

    @Override
    public void realmSet$marketCapChange(String marketCapChange) {
        this.marketCapChange = marketCapChange;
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
    public void realmSet$sparkline(CoinGeckoSparkline sparkline) {
        this.sparkline = sparkline;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void realmSet$updated(String updated) {
        this.updated = updated;
    }

    @Override
    public void realmSet$volume(Double volume) {
        this.volume = volume;
    }
}
