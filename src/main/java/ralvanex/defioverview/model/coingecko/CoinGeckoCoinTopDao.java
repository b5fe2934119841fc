/*
 * Manages the cached top-coin rows in the default Realm through a bulk upsert, a full delete,
 * age-based pruning, a count and a sorted, capped read. Each call opens and closes its own
 * instance. Writes run inside executeTransaction, and the read returns detached copies.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.List;

import ralvanex.defioverview.enums.CoinListTypeEnum;

public class CoinGeckoCoinTopDao {

    /**
     * Inserts each coin or replaces the row with its id; the list is written in one transaction.
     */
    public static void updateOrCreate(final List<CoinGeckoCoinTop> coins) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(coins);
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
                    realm.where(CoinGeckoCoinTop.class)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes rows whose updated value is older than now minus 15 minutes, both in epoch
     * milliseconds. At 1,000,900,000 the cutoff is 1,000,000,000, so a row stamped 999,999,999 is
     * removed and one stamped 1,000,000,000 stays, because the comparison is strict.
     */
    public static void deleteObsolete() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, - 15 ); // entries updated more than 15 minutes ago are obsolete
            c.getTime();
            // The transaction captures c, which is never reassigned, as the anonymous class
            // requires.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoCoinTop.class)
                            .lessThan("updated", c.getTimeInMillis())
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Number of cached rows, counted without loading them.
     */
    public static long geCoinTopCount() {
        final Realm realm = Realm.getDefaultInstance();
        long count = realm.where(CoinGeckoCoinTop.class).count();
        realm.close();
        return count;
    }

    /**
     * clte.property names the field to filter and sort on, and clte.sorting gives its order. Rows
     * where that field is null are skipped, and at most 255 rows come back, taken after sorting,
     * as detached copies.
     */
    public static List<CoinGeckoCoinTop> getCoins(CoinListTypeEnum clte) {
        List<CoinGeckoCoinTop> coins = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults obj = realm.where(CoinGeckoCoinTop.class)
                .isNotNull(clte.property)
                .sort(clte.property, clte.sorting)
                .limit(255l)
                .findAll();
        if (obj != null)
            coins = realm.copyFromRealm(obj);
        realm.close();
        return coins;
    }
}
