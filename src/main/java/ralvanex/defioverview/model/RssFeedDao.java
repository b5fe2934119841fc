/*
 * Static helpers that store, prune and read generic RSS feed records in the default Realm. Every
 * call opens and closes its own instance, and reads hand back detached copies. Records from
 * several feeds share one table and are told apart by the source field. That field holds the
 * RssFeedEnum name, which findBySource matches against.
 */
package ralvanex.defioverview.model;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

import ralvanex.defioverview.enums.RssFeedEnum;

public class RssFeedDao {

    /**
     * Upserts by link in a single transaction: an item whose link already exists overwrites the
     * stored record, including its source.
     */
    public static void updateOrCreate(List<RssFeedModel> items) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(items);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes every record, whatever its source, whose pubDate is more than 10 days before now.
     */
    public static void deleteOldItems() {
        final Calendar cal = Calendar.getInstance();
        // Items older than this cutoff are removed. An item stamped with the current time because
        // its date could not be parsed is kept for the full 10 days.
        cal.add(Calendar.DATE, -10);
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<RssFeedModel> rssFeedModels = realm.where(RssFeedModel.class)
                            .lessThan("pubDate", cal.getTime())
                            .findAll();
                    rssFeedModels.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Filters by the enum's name string, the same value the RssFeedModel constructor stores in
     * source. Results are the 50 newest entries for that feed, newest first, detached from the
     * Realm.
     */
    public static List<RssFeedModel> findBySource(RssFeedEnum rfe) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<RssFeedModel> results = realm.where(RssFeedModel.class)
                .equalTo("source", rfe.name())
                .sort("pubDate", Sort.DESCENDING).limit(50)
                .findAll();
        final List<RssFeedModel> listOfResults = results == null ? null : realm.copyFromRealm(results);
        realm.close();
        return listOfResults;
    }

    /**
     * Looks up by exact link across all sources; returns a detached copy or null.
     */
    public static RssFeedModel findByLink(String link) {
        final Realm realm = Realm.getDefaultInstance();
        final RssFeedModel result = realm.where(RssFeedModel.class)
                .equalTo("link", link)
                .findFirst();
        final RssFeedModel resultCopiedFromRealm = result == null ? null : realm.copyFromRealm(result);
        realm.close();
        return resultCopiedFromRealm;
    }

}
