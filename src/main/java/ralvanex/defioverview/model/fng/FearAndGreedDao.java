/*
 * Keeps fear-and-greed index points in the default Realm: a bulk upsert keyed by timestamp, a read
 * limited to a graph period, and a delete of all rows. Reads return detached copies sorted oldest
 * first, and each method closes its Realm before returning.
 */
package ralvanex.defioverview.model.fng;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

import ralvanex.defioverview.enums.GraphPeriodEnum;

public class FearAndGreedDao {

    public static void updateOrCreateFearAndGreedIndexData(final List<FearAndGreedData> data) {

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    // Points whose timestamp is already stored replace the old ones; the others
                    // are added.
                    r.copyToRealmOrUpdate(data);
                }
            });
        } finally {
            realm.close();
        }

    }

    public static List<FearAndGreedData> getFearAndGreedIndexData(GraphPeriodEnum gpe) {
        Realm realm = Realm.getDefaultInstance();

        // lower bound in seconds, derived from the period's day offset
        Long minDate = null;
        // A null offset means no lower bound, so every stored point is returned.
        if (gpe.daysOffset != null) {
            Calendar calendar = Calendar.getInstance();
            // The offset is negative, so this counts that many days back from now, keeping the
            // current time of day.
            calendar.add(Calendar.DAY_OF_MONTH, gpe.daysOffset);
            // Divided by 1000 because timestamps are kept in seconds; e.g. an offset of -7 gives
            // about now minus 604800 seconds.
            minDate = calendar.getTimeInMillis() / 1000;
        }

        RealmQuery<FearAndGreedData> realmQuery = realm.where(FearAndGreedData.class);
        if (minDate != null) {
            realmQuery.greaterThanOrEqualTo("timestamp", minDate);
        }

        // Ascending order puts the oldest point first, as a time series for a graph.
        RealmResults<FearAndGreedData> realmResults =
                realmQuery
                        .findAll()
                        .sort("timestamp", Sort.ASCENDING);

        List<FearAndGreedData> results = realmResults == null ? null : realm.copyFromRealm(realmResults);
        realm.close();
        return results;

    }

    public static void deleteAll() {

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.where(FearAndGreedData.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

}
