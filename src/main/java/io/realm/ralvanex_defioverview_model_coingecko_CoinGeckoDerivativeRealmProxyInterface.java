/*
 * Declares the accessor pairs that Realm's proxy uses for the derivative model, with one get and
 * one set per stored field. Unlike the coin types it has no id accessor, and the last trade time
 * is a boxed Long that may be null.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoDerivativeRealmProxyInterface {
    public String realmGet$market();
    public void realmSet$market(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$coinId();
    public void realmSet$coinId(String value);
    public String realmGet$contractType();
    public void realmSet$contractType(String value);
    public Double realmGet$price();
    public void realmSet$price(Double value);
    public Double realmGet$priceChange();
    public void realmSet$priceChange(Double value);
    public Double realmGet$volume();
    public void realmSet$volume(Double value);
    public Long realmGet$lastTrade();
    public void realmSet$lastTrade(Long value);
}
