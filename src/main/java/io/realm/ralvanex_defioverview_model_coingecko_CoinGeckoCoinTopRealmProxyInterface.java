/*
 * Declares the accessor pairs that Realm's proxy uses for the top-coins model, with one get and
 * one set per stored field. It repeats the coin model's basic fields without the sparkline or
 * all-time figures, but here market cap is a Double and the update time a Long.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoCoinTopRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public Double realmGet$price();
    public void realmSet$price(Double value);
    public int realmGet$marketCapRank();
    public void realmSet$marketCapRank(int value);
    public Double realmGet$marketCap();
    public void realmSet$marketCap(Double value);
    public Double realmGet$priceChange();
    public void realmSet$priceChange(Double value);
    public Long realmGet$updated();
    public void realmSet$updated(Long value);
    public Double realmGet$volume();
    public void realmSet$volume(Double value);
}
