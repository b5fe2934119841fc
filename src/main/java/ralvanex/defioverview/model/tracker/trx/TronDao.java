/*
 * Static helpers that read, write and prune TronAddress rows and their token and transaction lists
 * in the default Realm. Each method opens its own Realm instance and closes it before returning.
 * Writes run inside executeTransaction, and reads return copies detached with copyFromRealm, so
 * callers can keep using them after the instance is closed. Deletes clear an address's tokens and
 * transactions before the address itself, because removing a parent row in Realm leaves its child
 * rows behind.
 */
package ralvanex.defioverview.model.tracker.trx;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TronDao {

    /**
     * Inserts the address or overwrites the row with the same address key, including its lists;
     * the finally block closes the instance even if the transaction throws.
     */
    public static void updateOrCreateAddress(TronAddress address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(address);
                }
            });
        }
        finally {
            realm.close();
        }
    }

    /**
     * Matches a stored address whatever its saved flag.
     */
    public static TronAddress findAddress(String hash) {
        return findAddress(hash, false);
    }

    /**
     * Returns a detached copy of the first row matching hash, or null when none matches; with
     * onlyIfSaved true the row must also have saved == true. Edits to the copy are not stored
     * until it is passed to updateOrCreateAddress.
     */
    public static TronAddress findAddress(String hash, boolean onlyIfSaved) {
        Realm realm = Realm.getDefaultInstance();
        TronAddress address = null;

        RealmQuery<TronAddress> query = realm.where(TronAddress.class).equalTo("address", hash);

        if (onlyIfSaved)
            query = query.and().equalTo("saved", onlyIfSaved);

        TronAddress a = query.findFirst();

        if (a != null)
            address = realm.copyFromRealm(a);

        realm.close();
        return address;
    }

    public static void deleteAddress(String hash) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Address is the primary key, so this normally finds at most one row, but the
                    // loop handles each match.
                    RealmResults<TronAddress> allByHash = realm.where(TronAddress.class).equalTo("address", hash).findAll();
                    for (TronAddress address: allByHash) {
                        // Children go first, since once the address rows are deleted their lists
                        // can no longer be reached to remove those rows.
                        address.realmGet$tokens().deleteAllFromRealm();
                        address.realmGet$transactions().deleteAllFromRealm();
                    }
                    allByHash.deleteAllFromRealm();
                }
            });
        }
        finally {
            realm.close();
        }

    }

    /**
     * Deletes the token rows of the matching address but keeps the address, whose token list ends
     * up empty.
     */
    public static void cleanupTokens(String hash) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<TronAddress> allByHash = realm.where(TronAddress.class).equalTo("address", hash).findAll();
                    for (TronAddress address: allByHash) {
                        address.realmGet$tokens().deleteAllFromRealm();
                    }
                }
            });
        }
        finally {
            realm.close();
        }
    }

    /**
     * Same as cleanupTokens, but for the address's transaction rows.
     */
    public static void cleanupTransactions(String hash) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<TronAddress> allByHash = realm.where(TronAddress.class).equalTo("address", hash).findAll();
                    for (TronAddress address: allByHash) {
                        address.realmGet$transactions().deleteAllFromRealm();
                    }
                }
            });
        }
        finally {
            realm.close();
        }
    }

    /**
     * Deletes every token and transaction in the database across all addresses, saved or not;
     * address rows remain with empty lists.
     */
    public static void cleanupAllTokensAndTx() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<TronToken> tokens = realm.where(TronToken.class).findAll();
                    tokens.deleteAllFromRealm();

                    RealmResults<TronTransaction> transactions = realm.where(TronTransaction.class).findAll();
                    transactions.deleteAllFromRealm();
                }
            });
        }
        finally {
            realm.close();
        }
    }

    public static void deleteOldUnusedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Cutoff is ten minutes before now: if now is 1,000,000 ms, rows with a timestamp
            // below 400,000 ms qualify.
            Calendar expires = Calendar.getInstance();
            expires.add(Calendar.MINUTE, -10);

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Only rows whose saved field is exactly false match, so saved rows and rows
                    // with a null flag are never removed here.
                    RealmResults<TronAddress> unusedAddresses = realm.where(TronAddress.class).equalTo("saved", false)
                            .and().lessThan("timestamp", expires.getTime().getTime()).findAll();

                    for (TronAddress address: unusedAddresses) {
                        address.realmGet$tokens().deleteAllFromRealm();
                        address.realmGet$transactions().deleteAllFromRealm();
                    }
                    unusedAddresses.deleteAllFromRealm();
                }
            });
        }
        finally {
            realm.close();
        }
    }

    /**
     * Returns detached copies of every saved address, oldest timestamp first, usable after the
     * instance is closed.
     */
    public static List<TronAddress> findAllSavedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<TronAddress> addresses = realm.where(TronAddress.class).equalTo("saved", true)
                .sort("timestamp", Sort.ASCENDING).findAll();

        List<TronAddress> result;

        if (addresses == null)
            result = new ArrayList<TronAddress>();
        else
            result = realm.copyFromRealm(addresses);

        realm.close();
        return result;
    }
}
