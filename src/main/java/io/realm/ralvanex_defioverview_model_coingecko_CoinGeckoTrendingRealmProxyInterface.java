/*
 * Accessors for CoinGeckoTrending: four String fields (id, name, symbol, large) and two boxed
 * Integers, marketCap and score, which need a null check before unboxing.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoTrendingRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$large();
    public void realmSet$large(String value);
    public Integer realmGet$marketCap();
    public void realmSet$marketCap(Integer value);
    public Integer realmGet$score();
    public void realmSet$score(Integer value);
}
