/*
 * Reads and writes favourite-coin rows in the default Realm, and each static method opens its own
 * instance and closes it before returning. Writes run inside executeTransaction, so they commit
 * together or not at all. Reads copy results out with copyFromRealm, so callers get detached
 * objects that stay usable after the instance is closed.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

public class CoinGeckoCoinFavoriteDao {

    /**
     * Inserts the favourite, or replaces the row with the same coinId, so calling it twice for one
     * coin leaves a single row.
     */
    public static void updateOrCreate(final CoinGeckoCoinFavorite coin) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Copies the caller's unmanaged object into the Realm; the argument itself
                    // stays detached.
                    realm.copyToRealmOrUpdate(coin);
                }
            });
        } finally {
            // Closed in finally so the instance is released even when the transaction throws.
            realm.close();
        }
    }

    /**
     * Removes every favourite in one transaction; with none stored it deletes nothing.
     */
    public static void deleteAllFavorites() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoCoinFavorite.class)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Matches coinId exactly and case-sensitively, while the lookups below ignore case; deleting
     * an id that is not stored does nothing.
     */
    public static void deleteById(final String coinId) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoCoinFavorite.class)
                            .equalTo("coinId", coinId)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Case-insensitive match that returns a detached copy of the first hit, or null when none is
     * stored.
     */
    public static CoinGeckoCoinFavorite findCoinById(String coinId) {
        CoinGeckoCoinFavorite coin = null;
        Realm realm = Realm.getDefaultInstance();
        RealmObject obj = realm.where(CoinGeckoCoinFavorite.class)
                .equalTo("coinId", coinId, Case.INSENSITIVE)
                .findFirst();
        if (obj != null)
            coin = realm.copyFromRealm((CoinGeckoCoinFavorite) obj);
        realm.close();
        return coin;
    }

    /**
     * Same case-insensitive lookup as findCoinById; true only when a matching row exists.
     */
    public static boolean isFavorite(String coinId) {
        CoinGeckoCoinFavorite coin = null;
        Realm realm = Realm.getDefaultInstance();
        RealmObject obj = realm.where(CoinGeckoCoinFavorite.class)
                .equalTo("coinId", coinId, Case.INSENSITIVE)
                .findFirst();
        if (obj != null)
            coin = realm.copyFromRealm((CoinGeckoCoinFavorite) obj);
        realm.close();
        return coin != null;
    }

    /**
     * Returns every favourite as a detached list, which is empty when there are none.
     */
    public static List<CoinGeckoCoinFavorite> findAll() {
        List<CoinGeckoCoinFavorite> coins = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults obj = realm.where(CoinGeckoCoinFavorite.class)
                .findAll();
        if (obj != null)
            coins = realm.copyFromRealm(obj);
        realm.close();
        return coins;
    }
}
