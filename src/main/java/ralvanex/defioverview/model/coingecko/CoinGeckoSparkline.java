/*
 * A Realm object holding one series of prices as a RealmList of Doubles, which is read and
 * replaced as a whole through realmGet$price and realmSet$price.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoSparklineRealmProxyInterface;

public class CoinGeckoSparkline extends RealmObject
        implements ralvanex_defioverview_model_coingecko_CoinGeckoSparklineRealmProxyInterface {
    public RealmList<Double> price;

    /**
     * Injects the Realm object context when the instance is a RealmObjectProxy.
     */
    public CoinGeckoSparkline() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList<Double> realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(RealmList<Double> price) {
        this.price = price;
    }
}
