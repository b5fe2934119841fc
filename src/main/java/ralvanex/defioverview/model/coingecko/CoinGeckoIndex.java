/*
 * Realm row for one market index keyed by id, holding its name, market, last value and a flag read
 * from the JSON key is_multi_asset_composite. The realmGet$ methods return the fields unchanged.
 */
package ralvanex.defioverview.model.coingecko;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CoinGeckoIndex extends RealmObject {

    @PrimaryKey
    public String id;
    public String name;
    public String market;
    public Double last;

    @SerializedName("is_multi_asset_composite")
    public Boolean multi;

    public Double realmGet$last() {
        return last;
    }

    public String realmGet$market() {
        return market;
    }

    public Boolean realmGet$multi() {
        return multi;
    }

    public String realmGet$name() {
        return name;
    }
}
