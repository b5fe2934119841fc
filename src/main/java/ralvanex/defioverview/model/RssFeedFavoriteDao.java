/*
 * Static helpers that add, remove and query favorite markers in the default Realm. Each method
 * opens its own instance and closes it before returning. Because the id is the primary key,
 * marking an entry twice leaves a single row. Lookups ignore letter case, but deletions match the
 * id exactly, so an id differing only in case is reported as a favorite yet not removed by
 * deleteById.
 */
package ralvanex.defioverview.model;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class RssFeedFavoriteDao {

    /**
     * Adds the marker; if the same id is already stored, the row is overwritten and no duplicate
     * is created.
     */
    public static void updateOrCreate(RssFeedFavorite rssFeed) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(rssFeed);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Clears every favorite in one transaction.
     */
    public static void deleteAllFavorites() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<RssFeedFavorite> rssFavorites = realm.where(RssFeedFavorite.class)
                            .findAll();
                    rssFavorites.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Matches the id case-sensitively, so it removes at most one row.
     */
    public static void deleteById(String rssFeedId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<RssFeedFavorite> isFavorites = realm.where(RssFeedFavorite.class)
                            .equalTo("rssFeedId", rssFeedId)
                            .findAll();
                    isFavorites.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Converts the list to an array for the in-clause and deletes all matching markers in one
     * transaction. Ids that are not stored are simply ignored.
     */
    public static void deleteByIds(List<String> rssFeedIds) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<RssFeedFavorite> isFavorites = realm.where(RssFeedFavorite.class)
                            .in("rssFeedId", rssFeedIds.toArray(new String[]{}))
                            .findAll();
                    isFavorites.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Case-insensitive lookup: if "Abc" is stored, searching for "abc" finds it. Returns a
     * detached copy, or null when nothing matches.
     */
    public static RssFeedFavorite findRssFeedById(String rssFeedId) {
        final Realm realm = Realm.getDefaultInstance();
        final RssFeedFavorite isFavorite = realm.where(RssFeedFavorite.class)
                .equalTo("rssFeedId", rssFeedId, Case.INSENSITIVE)
                .findFirst();
        final RssFeedFavorite isFavoritedCopiedFromRealm = isFavorite == null ? null : realm.copyFromRealm(isFavorite);
        realm.close();
        return isFavoritedCopiedFromRealm;
    }

    /**
     * True when findFirst found a row under the same case-insensitive rule; copying before the
     * null test does not change the result.
     */
    public static boolean isFavorite(String rssFeedId) {
        final Realm realm = Realm.getDefaultInstance();
        final RssFeedFavorite isFavorite = realm.where(RssFeedFavorite.class)
                .equalTo("rssFeedId", rssFeedId, Case.INSENSITIVE)
                .findFirst();
        final RssFeedFavorite isFavoritedCopiedFromRealm = isFavorite == null ? null : realm.copyFromRealm(isFavorite);
        realm.close();
        return isFavoritedCopiedFromRealm != null;
    }

    /**
     * Returns every favorite as detached copies, in no guaranteed order.
     */
    public static List<RssFeedFavorite> findAll() {
        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<RssFeedFavorite> results = realm.where(RssFeedFavorite.class).findAll();
        final List<RssFeedFavorite> listOfResults = results == null ? null : realm.copyFromRealm(results);
        realm.close();
        return listOfResults;
    }

}
