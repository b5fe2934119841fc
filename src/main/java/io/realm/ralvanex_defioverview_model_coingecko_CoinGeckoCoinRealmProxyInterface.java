/*
 * Declares the getter and setter pairs through which Realm's proxy for the CoinGecko coin model
 * reads and writes each stored field. Each field has one realmGet$ and one realmSet$ method with
 * the same type, so changing a field's type means changing both. Price, volume and price change
 * are boxed Double and may be null. Market cap, all-time high and low, the 24-hour range, their
 * dates and changes, and the update time are kept as String.
 */
package io.realm;

import ralvanex.defioverview.model.coingecko.CoinGeckoSparkline;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoCoinRealmProxyInterface {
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
    /**
     * marketCapRank is a primitive int, so unlike the boxed fields it can never be null.
     */
    public int realmGet$marketCapRank();
    public void realmSet$marketCapRank(int value);
    public Double realmGet$volume();
    public void realmSet$volume(Double value);
    public String realmGet$marketCap();
    public void realmSet$marketCap(String value);
    public Double realmGet$priceChange();
    public void realmSet$priceChange(Double value);
    public String realmGet$ath();
    public void realmSet$ath(String value);
    public String realmGet$atl();
    public void realmSet$atl(String value);
    public String realmGet$high24();
    public void realmSet$high24(String value);
    public String realmGet$low24();
    public void realmSet$low24(String value);
    public String realmGet$atlDate();
    public void realmSet$atlDate(String value);
    public String realmGet$athDate();
    public void realmSet$athDate(String value);
    public String realmGet$athChange();
    public void realmSet$athChange(String value);
    public String realmGet$atlChange();
    public void realmSet$atlChange(String value);
    public String realmGet$marketCapChange();
    public void realmSet$marketCapChange(String value);
    public String realmGet$updated();
    public void realmSet$updated(String value);
    /**
     * The sparkline is a reference to another Realm object rather than a plain value column.
     */
    public CoinGeckoSparkline realmGet$sparkline();
    public void realmSet$sparkline(CoinGeckoSparkline value);
}
