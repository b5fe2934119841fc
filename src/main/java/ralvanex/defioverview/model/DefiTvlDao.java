/*
 * Static Realm access for TVL points: upsert by timestamp, bulk delete, and a read filtered by a
 * graph period. Each method opens the default Realm and closes it before returning, and reads
 * return detached copies.
 */
package ralvanex.defioverview.model;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

import ralvanex.defioverview.enums.GraphPeriodEnum;

public class DefiTvlDao {
    /**
     * Saves all points in one write transaction; points whose timestamp already exists are
     * overwritten rather than duplicated.
     */
    public static void updateOrCreateValues(final List<DefiTvl> values) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(values);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static void deleteAllValues() {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(DefiTvl.class)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns points in ascending timestamp order from a cutoff derived from period, or every
     * point when period.daysOffset is null; period itself must not be null.
     */
    public static List<DefiTvl> getValues(GraphPeriodEnum period) {
        Realm realm = Realm.getDefaultInstance();

        Long timestamp = null;

        // The cutoff is the current time in milliseconds shifted by daysOffset days, so a
        // daysOffset of -7 gives this moment one week earlier.
        if (period.daysOffset != null) {
            Calendar cal = Calendar.getInstance();
            cal.getTimeInMillis();
            // Adds the negative daysOffset to now and keeps today's time; crossing into the
            // previous month or year is handled by the Calendar.
            cal.add(Calendar.DAY_OF_MONTH, period.daysOffset);
            timestamp = cal.getTimeInMillis();
        }

        RealmQuery<DefiTvl> query = realm.where(DefiTvl.class);

        if (timestamp != null) {
            // The bound is inclusive, so a point exactly at the cutoff is kept.
            query = query.greaterThanOrEqualTo("timestamp", timestamp);
        }

        RealmResults<DefiTvl> values = query
                .findAll()
                .sort("timestamp", Sort.ASCENDING);

        List<DefiTvl> response = null;

        // Detached copies stay readable after the Realm is closed below.
        if (values != null)
            response = realm.copyFromRealm(values);

        realm.close();

        return response;
    }
}
