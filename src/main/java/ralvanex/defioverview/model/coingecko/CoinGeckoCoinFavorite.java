/*
 * Persists one favourited coin as a Realm row whose only data, coinId, is its primary key, so each
 * coin is stored at most once.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CoinGeckoCoinFavorite extends RealmObject {

    @PrimaryKey
    public String coinId;

    public CoinGeckoCoinFavorite() {}

    public CoinGeckoCoinFavorite(String coinId) {
        this.coinId = coinId;
    }

    public String realmGet$coinId() {
        return coinId;
    }
}
