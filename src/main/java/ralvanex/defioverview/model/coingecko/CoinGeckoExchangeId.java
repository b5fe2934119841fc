/*
 * Realm row for one exchange, keyed by a required unique id and holding a required name. The
 * IAcomp getters and the plain realmGet$ accessors return the same two fields.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import ralvanex.defioverview.acpom.IAcomp;

public class CoinGeckoExchangeId extends RealmObject implements IAcomp {

    @PrimaryKey
    @Required
    public String id;

    @Required
    public String name;


    public CoinGeckoExchangeId() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$name() {
        return name;
    }
}
