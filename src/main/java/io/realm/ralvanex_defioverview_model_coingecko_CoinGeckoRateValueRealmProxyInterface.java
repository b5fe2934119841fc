/*
 * Accessors for CoinGeckoRateValue: three String fields and a boxed Double value, which can be
 * null where a primitive could not.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoRateValueRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public Double realmGet$value();
    public void realmSet$value(Double value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
