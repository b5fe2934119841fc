/*
 * Stores one market ticker for a coin, one row per exchange and trading pair, built from a REST
 * response's Ticker. The converting constructor flattens the nested market data and the
 * USD-converted values into plain fields. It also derives the primary key from the exchange and
 * pair, so storing a newer ticker for the same pair replaces the old row. Public getters read
 * through the proxy interface's realmGet$ accessors, which on a plain instance return the fields.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoCoinTickerRealmProxyInterface;

import ralvanex.defioverview.rest.CoinGeckoCoinTickers;

public class CoinGeckoCoinTicker extends RealmObject implements ralvanex_defioverview_model_coingecko_CoinGeckoCoinTickerRealmProxyInterface {

    /**
     * For exchangeId ex1, base ABC and target XYZ, the constructor sets this to ex1_ABC_XYZ;
     * coinId is not part of the key.
     */
    @PrimaryKey
    public String id;//creation exchange_base_target
    /**
     * Links the ticker to its coin; the DAO selects and deletes tickers by this field.
     */
    public String coinId;
    public String base;
    public String target;
    public String exchangeId;
    //market equal to exchange
    public String logo;
    public String name;
    public Double last;
    //converted last in USD
    public Double volume;
    //converted volume in USD
    public String spreadPercent;
    //bid ask percentage
    public String lastFetch;
    //last time the price was fetched.
    public String trust;
    //market trust score
    public Boolean stale;

    /**
     * No-argument constructor that Realm needs in order to create instances.
     */
    public CoinGeckoCoinTicker(){}

    /**
     * ticker.market, ticker.convertedLast and ticker.convertedVolume are dereferenced, so each
     * must be non-null or this throws NullPointerException. Only the usd entries of the converted
     * values are kept.
     */
    public CoinGeckoCoinTicker(CoinGeckoCoinTickers.Ticker ticker){
        this.logo = ticker.market.logo;
        this.exchangeId = ticker.market.identifier;
        this.name = ticker.market.name;
        this.lastFetch = ticker.lastFetch;
        this.base = ticker.base;
        this.target = ticker.target;
        this.last = ticker.convertedLast.usd;
        this.volume = ticker.convertedVolume.usd;
        this.spreadPercent = ticker.spreadPercent;
        this.trust = ticker.trust;
        this.stale = ticker.stale;
        this.coinId = ticker.coinId;
        // Computed last, after exchangeId, base and target are set. A null part is concatenated as
        // the text null, so a null exchangeId with base ABC and target XYZ gives null_ABC_XYZ.
        this.id = this.exchangeId+"_"+this.base+"_"+this.target;
    }

    /**
     * Getters read through realmGet$, so an instance with overridden accessors returns its stored
     * values. The id, coinId, base, exchangeId, spreadPercent and stale fields have no public
     * getter here.
     */
    public String getTarget() {
        return realmGet$target();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public String getName() {
        return realmGet$name();
    }

    public Double getLast() {
        return realmGet$last();
    }

    public Double getVolume() {
        return realmGet$volume();
    }

    public String getLastFetch() {
        return realmGet$lastFetch();
    }

    public String getTrust() {
        return realmGet$trust();
    }

    /**
     * Proxy-interface accessors; on a plain instance each returns its field unchanged.
     */
    @Override
    public String realmGet$base() {
        return base;
    }

    @Override
    public String realmGet$coinId() {
        return coinId;
    }

    @Override
    public String realmGet$exchangeId() {
        return exchangeId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Double realmGet$last() {
        return last;
    }

    @Override
    public String realmGet$lastFetch() {
        return lastFetch;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$spreadPercent() {
        return spreadPercent;
    }

    @Override
    public Boolean realmGet$stale() {
        return stale;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public String realmGet$trust() {
        return trust;
    }

    @Override
    public Double realmGet$volume() {
        return volume;
    }

    /**
     * Matching setters; each stores its argument as is, null included.
     */
    @Override
    public void realmSet$base(String base) {
        this.base = base;
    }

    @Override
    public void realmSet$coinId(String coinId) {
        this.coinId = coinId;
    }

    @Override
    public void realmSet$exchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$last(Double last) {
        this.last = last;
    }

    @Override
    public void realmSet$lastFetch(String lastFetch) {
        this.lastFetch = lastFetch;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$spreadPercent(String spreadPercent) {
        this.spreadPercent = spreadPercent;
    }

    @Override
    public void realmSet$stale(Boolean stale) {
        this.stale = stale;
    }

    @Override
    public void realmSet$target(String target) {
        this.target = target;
    }

    @Override
    public void realmSet$trust(String trust) {
        this.trust = trust;
    }

    @Override
    public void realmSet$volume(Double volume) {
        this.volume = volume;
    }
}
