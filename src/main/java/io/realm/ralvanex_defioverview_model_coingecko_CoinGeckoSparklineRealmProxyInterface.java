/*
 * Accessor pair for price, a RealmList holding plain Double values.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoSparklineRealmProxyInterface {
    public RealmList<Double> realmGet$price();
    public void realmSet$price(RealmList<Double> value);
}
