/*
 * Caches market indexes in the default Realm and reads them back as detached lists. Each method
 * opens and closes its own instance. updateOrCreate and deleteAll each run one transaction, and
 * the reads differ only in their order or in returning a count.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class CoinGeckoIndexDao {

    public static void updateOrCreate(final List<CoinGeckoIndex> indexes) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.copyToRealmOrUpdate(indexes);
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoIndex.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Sorts the results by last in ascending order, so the smallest value comes first.
     */
    public static List<CoinGeckoIndex> getAllIndexes() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoIndex> coins = realm.where(CoinGeckoIndex.class).findAll();
        coins = coins.sort("last");
        List<CoinGeckoIndex> list = coins == null ? null : realm.copyFromRealm(coins);
        realm.close();

        return list;
    }

    /**
     * Counts the stored rows without copying any of them out.
     */
    public static long getIndexesCount() {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(CoinGeckoIndex.class).count();
        realm.close();
        return count;
    }

    /**
     * Returns the same rows as getAllIndexes, but ordered by last descending, so the largest value
     * comes first.
     */
    public static List<CoinGeckoIndex> getIndexes() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoIndex> coins = realm.where(CoinGeckoIndex.class).sort("last", Sort.DESCENDING).findAll();
        List<CoinGeckoIndex> list = coins == null ? null : realm.copyFromRealm(coins);
        realm.close();

        return list;
    }
}
