/*
 * Accessors for a CoinGeckoExchange object: eight String fields and a RealmList of linked
 * CoinGeckoTicker objects. founded and volumeBtc are held as strings, not numbers, so readers must
 * parse them. The ticker list holds linked objects, unlike the Double list of CoinGeckoSparkline.
 */
package io.realm;

public interface ralvanex_defioverview_model_coingecko_CoinGeckoExchangeRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$founded();
    public void realmSet$founded(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$incentive();
    public void realmSet$incentive(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$volumeBtc();
    public void realmSet$volumeBtc(String value);
    public RealmList<ralvanex.defioverview.model.coingecko.CoinGeckoTicker> realmGet$tickers();
    public void realmSet$tickers(RealmList<ralvanex.defioverview.model.coingecko.CoinGeckoTicker> value);
}
