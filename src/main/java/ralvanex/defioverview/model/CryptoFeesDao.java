/*
 * Static Realm access for fee protocols: writes upsert a list by id, reads return detached copies,
 * and deleteAll clears the protocol table. Every method opens the default Realm and closes it
 * before returning, so callers never keep a live Realm instance.
 */
package ralvanex.defioverview.model;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class CryptoFeesDao {
    /**
     * Inserts or overwrites each protocol by its id inside one write transaction; the transaction
     * commits when execute returns and rolls back if it throws, and the finally block closes the
     * instance either way.
     */
    public static void updateOrCreateRank(final List<CryptoFeeProtocol> protocols) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(protocols);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static List<CryptoFeeProtocol> getFees() {

        // Rows come back ordered by rank, so stored ranks 3, 1, 2 are returned as 1, 2, 3.
        Realm realm = Realm.getDefaultInstance();

        RealmResults<CryptoFeeProtocol> fees = realm
                .where(CryptoFeeProtocol.class)
                .findAll()
                .sort("rank", Sort.ASCENDING);

        List<CryptoFeeProtocol> response = null;

        if (fees != null)
            response = realm.copyFromRealm(fees);

        realm.close();

        return response;
    }

    /**
     * Returns a detached copy of the protocol with this id, or null when none is stored.
     */
    public static CryptoFeeProtocol getFeeById(String id) {
        Realm realm = Realm.getDefaultInstance();

        CryptoFeeProtocol fees = realm.where(CryptoFeeProtocol.class).equalTo("id", id).findFirst();

        CryptoFeeProtocol response = null;

        if (fees != null)
            response = realm.copyFromRealm(fees);

        realm.close();

        return response;
    }

    public static void deleteAll() {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Runs inside the write transaction because deleteAllFromRealm modifies the
                    // Realm.
                    realm
                            .where(CryptoFeeProtocol.class)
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
}
