/*
 * Declares the accessor pairs that Realm's proxy for the coin ticker model uses to read and write
 * each stored column, with one get and one set per field of matching type. The exchange and coin
 * identifiers are plain strings, not links to other objects.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoCoinTickerRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$exchangeId();
    public void realmSet$exchangeId(String value);
    public String realmGet$coinId();
    public void realmSet$coinId(String value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    public String realmGet$base();
    public void realmSet$base(String value);
    public String realmGet$target();
    public void realmSet$target(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Double realmGet$last();
    public void realmSet$last(Double value);
    public Double realmGet$volume();
    public void realmSet$volume(Double value);
    /**
     * stale is a boxed Boolean, so it has three states: true, false, or null when unset.
     */
    public Boolean realmGet$stale();
    public void realmSet$stale(Boolean value);
    public String realmGet$trust();
    public void realmSet$trust(String value);
    public String realmGet$spreadPercent();
    public void realmSet$spreadPercent(String value);
    public String realmGet$lastFetch();
    public void realmSet$lastFetch(String value);
}
