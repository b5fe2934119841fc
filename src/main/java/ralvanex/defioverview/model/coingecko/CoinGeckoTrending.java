/*
 * A Realm object for one trending coin, filled from JSON by Gson and keyed by its id.
 * CoinGeckoTrendingDao upserts these by id and returns them sorted by score. The realmGet$ and
 * realmSet$ methods only read and write the public fields.
 */
package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoTrendingRealmProxyInterface;

public class CoinGeckoTrending extends RealmObject
        implements ralvanex_defioverview_model_coingecko_CoinGeckoTrendingRealmProxyInterface {
    /**
     * The primary key lets copyToRealmOrUpdate replace a stored coin with the same id instead of
     * adding a duplicate.
     */
    @PrimaryKey
    public String id;
    public String name;
    public String symbol;
    public String large;
    /**
     * Filled from the market_cap_rank key, so it holds a rank, not a capitalisation.
     */
    @SerializedName("market_cap_rank")
    public Integer marketCap;
    /**
     * This is the sort key for getAllTrendings, which sorts in ascending order, so lower scores
     * come first.
     */
    public Integer score;

    public CoinGeckoTrending() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    @Override
    public String realmGet$large() {
        return large;
    }

    @Override
    public Integer realmGet$marketCap() {
        return marketCap;
    }

    @Override
    public Integer realmGet$score() {
        return score;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void realmSet$large(String large) {
        this.large = large;
    }

    @Override
    public void realmSet$marketCap(Integer marketCap) {
        this.marketCap = marketCap;
    }

    @Override
    public void realmSet$score(Integer score) {
        this.score = score;
    }
}
