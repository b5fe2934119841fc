/*
 * Static helpers that store, prune and read Binance feed records in the default Realm. Each call
 * opens its own Realm instance and closes it before returning, so callers never hold a Realm.
 * Reads return detached copies that stay readable after the close. The DAO relies on link being
 * the primary key to upsert, and on pubDate to sort and expire entries.
 */
package ralvanex.defioverview.model;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

public class RssBinanceFeedDao {

    /**
     * Inserts new records and overwrites existing ones that share a link, all in one transaction,
     * so either every item is written or none are.
     */
    public static void updateOrCreate(List<RssBinanceFeed> items) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(items);
                }
            });
        } finally {
            // The close is in finally so the instance is released even when the transaction
            // throws.
            realm.close();
        }
    }

    /**
     * Removes every record published more than 30 days before the current moment.
     */
    public static void deleteOldItems() {
        final Calendar cal = Calendar.getInstance();
        // Calendar.add rolls back across month and year boundaries, so the cutoff is exactly 30
        // days before now at the same time of day.
        cal.add(Calendar.DATE, -30);
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<RssBinanceFeed> rssFeedModels = realm.where(RssBinanceFeed.class)
                            .lessThan("pubDate", cal.getTime())
                            .findAll();
                    rssFeedModels.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    public static List<RssBinanceFeed> findAll() {
        final Realm realm = Realm.getDefaultInstance();
        // Returns at most the 50 newest records, newest first.
        final RealmResults<RssBinanceFeed> results = realm.where(RssBinanceFeed.class).sort("pubDate", Sort.DESCENDING).limit(50).findAll();
        // copyFromRealm detaches the objects so they remain usable after the Realm is closed
        // below.
        final List<RssBinanceFeed> listOfResults = results == null ? null : realm.copyFromRealm(results);
        realm.close();
        return listOfResults;
    }

    /**
     * Returns a detached copy of the record whose link matches exactly, or null when none exists.
     */
    public static RssBinanceFeed findByLink(String link) {
        final Realm realm = Realm.getDefaultInstance();
        final RssBinanceFeed result = realm.where(RssBinanceFeed.class)
                .equalTo("link", link)
                .findFirst();
        final RssBinanceFeed resultCopiedFromRealm = result == null ? null : realm.copyFromRealm(result);
        realm.close();
        return resultCopiedFromRealm;
    }

}
