/*
 * One accessor pair, for the single field exchangeId of CoinGeckoExchangeFavorite.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoExchangeFavoriteRealmProxyInterface {
    public String realmGet$exchangeId();
    public void realmSet$exchangeId(String value);
}
