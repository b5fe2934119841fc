/*
 * Realm-stored exchange record, keyed by id, whose fields are filled either from JSON by Gson or
 * by CoinGeckoExchangeDao from ExchangeData. It links to its CoinGeckoTicker rows through a
 * RealmList. Realm does not delete those rows together with the exchange, so
 * CoinGeckoExchangeDao.deleteExchange removes them first.
 */
package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoExchangeRealmProxyInterface;

public class CoinGeckoExchange extends RealmObject
        implements ralvanex_defioverview_model_coingecko_CoinGeckoExchangeRealmProxyInterface {
    /**
     * Primary key: copyToRealmOrUpdate in CoinGeckoExchangeDao replaces the row that has the same
     * id.
     */
    @PrimaryKey
    public String id;
    /**
     * Without SerializedName, Gson reads this from the JSON key "name". getExchangeByName matches
     * on it exactly.
     */
    public String name;
    @SerializedName("year_established")
    public String founded;
    @SerializedName("country")
    public String country;
    /**
     * Kept as a String; the ExchangeData path stores "-" here.
     */
    @SerializedName("has_trading_incentive")
    public String incentive;
    @SerializedName("url")
    public String url;
    @SerializedName("image")
    public String image;
    /**
     * Normalized 24-hour volume in BTC, stored as text. CoinGeckoExchangeDao writes it with
     * BigDecimal.toPlainString, for example "0.50000000".
     */
    @SerializedName("trade_volume_24h_btc_normalized")
    public String volumeBtc;
    @SerializedName("tickers")
    public RealmList<CoinGeckoTicker> tickers;

    /**
     * Only Realm's proxy subclasses get their object context injected. A new CoinGeckoExchange()
     * stays unmanaged until it is copied into a Realm.
     */
    public CoinGeckoExchange() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$founded() {
        return founded;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$incentive() {
        return incentive;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList<CoinGeckoTicker> realmGet$tickers() {
        return tickers;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$volumeBtc() {
        return volumeBtc;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$founded(String founded) {
        this.founded = founded;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$incentive(String incentive) {
        this.incentive = incentive;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$tickers(RealmList<CoinGeckoTicker> tickers) {
        this.tickers = tickers;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$volumeBtc(String volumeBtc) {
        this.volumeBtc = volumeBtc;
    }
}
