/*
 * Accessors for CoinGeckoTotalMarket. updatedAt is a nullable Long, while totalCoins, change,
 * totalMarketCap and totalVolume are Strings that must be parsed before any arithmetic.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoTotalMarketRealmProxyInterface {
    public Long realmGet$updatedAt();
    public void realmSet$updatedAt(Long value);
    public String realmGet$totalCoins();
    public void realmSet$totalCoins(String value);
    public String realmGet$change();
    public void realmSet$change(String value);
    public String realmGet$totalMarketCap();
    public void realmSet$totalMarketCap(String value);
    public String realmGet$totalVolume();
    public void realmSet$totalVolume(String value);
}
