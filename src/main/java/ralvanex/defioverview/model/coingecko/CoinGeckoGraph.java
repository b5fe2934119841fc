/*
 * Realm row holding one cached chart: three lists of RealmEntry points for prices, market caps and
 * total volumes, which Gson fills using the SerializedName keys. The id is the primary key.
 * CoinGeckoGraphDao builds it as coinId_vsCurrency_days, so each combination of coin, currency and
 * day range has one row.
 */
package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ralvanex.defioverview.model.RealmEntry;

public class CoinGeckoGraph extends RealmObject {

    @PrimaryKey
    public String id;

    public RealmList<RealmEntry> prices;

    /**
     * Gson reads the JSON key market_caps into this field and total_volumes into volumes; prices
     * keeps its own field name.
     */
    @SerializedName("market_caps")
    public RealmList<RealmEntry> caps;

    @SerializedName("total_volumes")
    public RealmList<RealmEntry> volumes;

    public RealmList<RealmEntry> realmGet$caps() {
        return caps;
    }

    public String realmGet$id() {
        return id;
    }

    public RealmList<RealmEntry> realmGet$prices() {
        return prices;
    }

    public RealmList<RealmEntry> realmGet$volumes() {
        return volumes;
    }

    /**
     * The realmSet$ and realmGet$ pairs read and write the fields directly.
     */
    public void realmSet$caps(RealmList<RealmEntry> caps) {
        this.caps = caps;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$prices(RealmList<RealmEntry> prices) {
        this.prices = prices;
    }

    public void realmSet$volumes(RealmList<RealmEntry> volumes) {
        this.volumes = volumes;
    }
}
