package ralvanex.defioverview.model.coingecko;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ralvanex.defioverview.rest.CoinGeckoCoinTickers;

public class CoinGeckoCoinTicker extends RealmObject {

    @PrimaryKey
    public String id;//creation exchange_base_target
    public String coinId;
    public String base;
    public String target;
    public String exchangeId;
    //market equal to exchange
    public String logo;
    public String name;
    public Double last;
    //converted last in USD
    public Double volume;
    //converted volume in USD
    public String spreadPercent;
    //bid ask percentage
    public String lastFetch;
    //last time the price was fetched.
    public String trust;
    //market trust score
    public Boolean stale;

    public CoinGeckoCoinTicker(){}

    /**
     * ticker.market, convertedLast and convertedVolume must be non-null, or this throws
     * NullPointerException. last and volume hold the USD values only.
     */
    public CoinGeckoCoinTicker(CoinGeckoCoinTickers.Ticker ticker){
        this.logo = ticker.market.logo;
        this.exchangeId = ticker.market.identifier;
        this.name = ticker.market.name;
        this.lastFetch = ticker.lastFetch;
        this.base = ticker.base;
        this.target = ticker.target;
        this.last = ticker.convertedLast.usd;
        this.volume = ticker.convertedVolume.usd;
        this.spreadPercent = ticker.spreadPercent;
        this.trust = ticker.trust;
        this.stale = ticker.stale;
        this.coinId = ticker.coinId;
        this.id = this.exchangeId+"_"+this.base+"_"+this.target;
    }
}
