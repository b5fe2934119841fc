/*
 * Accessors for CoinGeckoTicker. last and volume are boxed Doubles and stale is a boxed Boolean,
 * so each can be null and needs checking before unboxing. spreadPercent is a String, not a number.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoTickerRealmProxyInterface {
    public String realmGet$base();
    public void realmSet$base(String value);
    public String realmGet$target();
    public void realmSet$target(String value);
    public Double realmGet$last();
    public void realmSet$last(Double value);
    public Double realmGet$volume();
    public void realmSet$volume(Double value);
    public String realmGet$trust();
    public void realmSet$trust(String value);
    public String realmGet$spreadPercent();
    public void realmSet$spreadPercent(String value);
    public Boolean realmGet$stale();
    public void realmSet$stale(Boolean value);
}
