/*
 * Static insert, delete, count and query helpers for CoinGeckoDerivative rows in the default
 * Realm. Each method opens and closes its own instance, and reads return detached copies made with
 * copyFromRealm.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class CoinGeckoDerivativeDao {
    /**
     * CoinGeckoDerivative has no primary key, so this appends every element as a new row. Calling
     * it twice without deleteAll in between stores each derivative twice.
     */
    public static void updateOrCreate(final List<CoinGeckoDerivative> derivatives) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(derivatives);
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deleteAll() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoDerivative.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    public static List<CoinGeckoDerivative> getAllDerivatives() {
        final Realm realm = Realm.getDefaultInstance();
        // Sorted ascending by volume, so the smallest volumes come first; getDerivatives returns
        // the descending order.
        RealmResults<CoinGeckoDerivative> realmResults = realm.where(CoinGeckoDerivative.class).findAll().sort("volume");
        List<CoinGeckoDerivative> coins = null;
        if (realmResults != null) {
            coins = realm.copyFromRealm(realmResults);
        }
        realm.close();
        return coins;
    }

    /**
     * Counts rows in the database without loading or copying any objects.
     */
    public static long geDerivativesCount() {
        final Realm realm = Realm.getDefaultInstance();
        long count = realm.where(CoinGeckoDerivative.class).count();
        realm.close();
        return count;
    }

    public static List<CoinGeckoDerivative> getDerivatives() {
        final Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoDerivative> realmResults = realm.where(CoinGeckoDerivative.class).sort("volume", Sort.DESCENDING).findAll();

        List<CoinGeckoDerivative> derivatives = null;
        if (realmResults != null) {
            derivatives = realm.copyFromRealm(realmResults);
        }
        realm.close();
        return derivatives;
    }
}
