/*
 * Realm record that stores one exchange id as its primary key, so at most one row exists per id;
 * it holds no other data.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoExchangeFavoriteRealmProxyInterface;

public class CoinGeckoExchangeFavorite extends RealmObject
        implements ralvanex_defioverview_model_coingecko_CoinGeckoExchangeFavoriteRealmProxyInterface {
    @PrimaryKey
    public String exchangeId;

    public CoinGeckoExchangeFavorite() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets the id through realmSet$exchangeId, so the value goes to the database row when the
     * instance is a managed proxy and to the field otherwise.
     */
    public CoinGeckoExchangeFavorite(String exchangeId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$exchangeId(exchangeId);
    }

    @Override
    public String realmGet$exchangeId() {
        return exchangeId;
    }

    @Override
    public void realmSet$exchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }
}
