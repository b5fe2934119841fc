/*
 * Static helpers read and write TVL data in the default Realm. Each write opens the instance, runs
 * one transaction and closes it in finally. Each read copies its results out with copyFromRealm
 * before closing, so callers get detached objects that stay usable after close. Two sums give
 * totals: one over DefiLlamaRank rows and one over DefiLlamaTvlCurrent rows.
 */
package ralvanex.defioverview.model.llama;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

import ralvanex.defioverview.enums.GraphPeriodEnum;

public class DefiLlamaTvlDao {

    /**
     * Writes the whole list in a single transaction, so if copying any element throws, none of the
     * list is committed. copyToRealmOrUpdate overwrites rows whose primary key already exists.
     */
    public static void updateOrCreate(final List<DefiLlamaTvl> values)
    {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction()
            {
                public void execute(Realm r)
                {
                    r.copyToRealmOrUpdate(values);
                }
            });
        }
        finally {
            realm.close();
        }
    }

    /**
     * Removes only the rows whose chain equals the argument; rows of other chains are left as they
     * are.
     */
    public static void deleteAllValues(final String chain) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction()
            {
                public void execute(Realm r)
                {
                    RealmResults qb = r.where(DefiLlamaTvl.class).equalTo("chain", chain).findAll();
                    qb.deleteAllFromRealm();
                }
            });
        }
        finally {
            realm.close();
        }
    }

    /**
     * A period with a null daysOffset returns the chain's full history. A period with an offset of
     * -7, called at noon, keeps rows dated from noon seven days earlier onward. Either way, rows
     * are sorted oldest first.
     */
    public static List<DefiLlamaTvl> getValues(String chain, GraphPeriodEnum period) {
        final Realm realm = Realm.getDefaultInstance();

        Long referenceDate = null;
        if (period.daysOffset != null) {
            Calendar now = Calendar.getInstance();
            now.getTimeInMillis();
            // The negative offset counts that many days back from now; the time of day stays as
            // now.
            now.add(Calendar.DAY_OF_MONTH, period.daysOffset);
            // The cutoff is epoch milliseconds, so the date field must be stored in milliseconds
            // for the comparison to hold.
            referenceDate = now.getTimeInMillis();
        }

        RealmQuery rq = realm.where(DefiLlamaTvl.class).equalTo("chain", chain);
        if (referenceDate != null)
            rq.greaterThanOrEqualTo("date", referenceDate);
        RealmResults<DefiLlamaTvl> records = rq.findAll().sort("date", Sort.ASCENDING);
        // Copying detaches the rows, which keeps them readable after the close on the next line.
        List<DefiLlamaTvl> result = records != null ? realm.copyFromRealm(records) : null;
        realm.close();

        return result;
    }

    /**
     * Sums the tvl of DefiLlamaRank rows, not of the history table, and skips rows with a null
     * tvl. With no rows, Realm's sum gives 0.
     */
    public static double getTvl() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<DefiLlamaRank> rq = realm.where(DefiLlamaRank.class)
                .isNotNull("tvl");
        double tvl = rq.sum("tvl").doubleValue();
        realm.close();
        return tvl;
    }

    /**
     * Same sum over DefiLlamaTvlCurrent, so it can differ from getTvl when the two tables
     * disagree.
     */
    public static double getCurrentTvl() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<DefiLlamaTvlCurrent> rq = realm.where(DefiLlamaTvlCurrent.class)
                .isNotNull("tvl");
        double tvl = rq.sum("tvl").doubleValue();
        realm.close();
        return tvl;
    }

    public static List<DefiLlamaTvlCurrent> getCurrentValues() {
        final Realm realm = Realm.getDefaultInstance();

        RealmQuery rq = realm.where(DefiLlamaTvlCurrent.class);
        // Sorted with the largest tvl first.
        RealmResults<DefiLlamaTvlCurrent> records = rq.findAll().sort("tvl", Sort.DESCENDING);
        List<DefiLlamaTvlCurrent> result = records == null ? null : realm.copyFromRealm(records);
        realm.close();

        return result;
    }

    /**
     * Clears every current row, whatever its chain.
     */
    public static void deleteCurrentTvls() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction()
            {
                public void execute(Realm r)
                {
                    RealmResults<DefiLlamaTvlCurrent> result = r.where(DefiLlamaTvlCurrent.class).findAll();
                    result.deleteAllFromRealm();
                }
            });
        }
        finally {
            realm.close();
        }
    }

    /**
     * Upserts the current snapshot in one transaction; rows not in the list stay unless
     * deleteCurrentTvls ran first.
     */
    public static void updateOrCreateCurrentTvls(final List<DefiLlamaTvlCurrent> currentTvls) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction()
            {
                public void execute(Realm r)
                {
                    r.copyToRealmOrUpdate(currentTvls);
                }
            });
        }
        finally {
            realm.close();
        }
    }

}
