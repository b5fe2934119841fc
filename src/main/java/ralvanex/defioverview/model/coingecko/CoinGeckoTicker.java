/*
 * A Realm object for one ticker entry, filled from JSON by Gson. base and target are strings, and
 * last and volume are nullable Doubles. The annotated fields take their values from JSON keys
 * whose names differ from the field names. The realmGet$ and realmSet$ methods only read and write
 * the fields.
 */
package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoTickerRealmProxyInterface;

public class CoinGeckoTicker extends RealmObject
        implements ralvanex_defioverview_model_coingecko_CoinGeckoTickerRealmProxyInterface {
    public String base;
    public String target;
    public Double last;
    public Double volume;

    /**
     * The trust score and the spread are kept as strings, so readers must parse them before any
     * numeric use.
     */
    @SerializedName("trust_score")
    public String trust;
    @SerializedName("bid_ask_spread_percentage")
    public String spreadPercent;
    /**
     * This is a Boolean object, so a ticker whose JSON has no is_stale key leaves it null rather
     * than false.
     */
    @SerializedName("is_stale")
    public Boolean stale;

    /**
     * Injects the Realm object context when the instance is a RealmObjectProxy.
     */
    public CoinGeckoTicker() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$base() {
        return base;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public Double realmGet$last() {
        return last;
    }

    @Override
    public Double realmGet$volume() {
        return volume;
    }

    @Override
    public String realmGet$trust() {
        return trust;
    }

    @Override
    public String realmGet$spreadPercent() {
        return spreadPercent;
    }

    @Override
    public Boolean realmGet$stale() {
        return stale;
    }

    @Override
    public void realmSet$base(String base) {
        this.base = base;
    }

    @Override
    public void realmSet$target(String target) {
        this.target = target;
    }

    @Override
    public void realmSet$last(Double last) {
        this.last = last;
    }

    @Override
    public void realmSet$volume(Double volume) {
        this.volume = volume;
    }

    @Override
    public void realmSet$trust(String trust) {
        this.trust = trust;
    }

    @Override
    public void realmSet$spreadPercent(String spreadPercent) {
        this.spreadPercent = spreadPercent;
    }

    @Override
    public void realmSet$stale(Boolean stale) {
        this.stale = stale;
    }
}
