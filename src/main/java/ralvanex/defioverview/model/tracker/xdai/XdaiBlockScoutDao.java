/*
 * Static helpers that persist and prune XdaiBlockScoutAddress rows and their token and transaction
 * children in the default Realm. Each method opens Realm.getDefaultInstance and closes it before
 * returning. Writes run inside executeTransaction. Reads return copyFromRealm copies, because
 * managed objects cannot be used once their Realm is closed. Realm does not cascade deletes, so
 * every path that removes addresses first deletes each one's tokens and transactions.
 */
package ralvanex.defioverview.model.tracker.xdai;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XdaiBlockScoutDao {


    /**
     * copyToRealmOrUpdate matches on the address primary key. A stored row with the same address
     * is overwritten, including its token and transaction lists; otherwise a new row is inserted.
     */
    public static void updateOrCreateAddress(final XdaiBlockScoutAddress address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(address);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Passing false means no filter on the saved flag, not a search for unsaved rows only.
     */
    public static XdaiBlockScoutAddress findAddress(String address) {
        return findAddress(address, false);
    }

    public static XdaiBlockScoutAddress findAddress(String address, boolean saved) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<XdaiBlockScoutAddress> query = realm.where(XdaiBlockScoutAddress.class).equalTo("address", address);

        // The extra condition is added only when saved is true. With false, a matching row is
        // returned whether it is saved or not.
        if (saved) {
            query = query.and().equalTo("saved", Boolean.valueOf(saved));
        }
        XdaiBlockScoutAddress result = query.findFirst();
        if (result != null) {
            // The copy must be taken before realm.close(), after which the managed result would be
            // invalid. A missing row returns null.
            result = realm.copyFromRealm(result);
        }
        realm.close();
        return result;
    }


    public static void deleteAddress(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Because address is the primary key, at most one row matches. With no match
                    // the loop and the delete do nothing.
                    RealmResults<XdaiBlockScoutAddress> toBeCleared = realm.where(XdaiBlockScoutAddress.class).equalTo("address", address).findAll();
                    for (XdaiBlockScoutAddress xdaiBlockScoutAddress : toBeCleared) {
                        // The children are deleted while the parent still exists to reach them.
                        // Deleting only the parent would leave its tokens and transactions
                        // orphaned.
                        xdaiBlockScoutAddress.tokens.deleteAllFromRealm();
                        xdaiBlockScoutAddress.transactions.deleteAllFromRealm();
                    }
                    toBeCleared.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Empties one address's token list and deletes those token rows. The address row and its
     * transactions stay.
     */
    public static void cleanupTokens(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<XdaiBlockScoutAddress> toBeCleared = realm.where(XdaiBlockScoutAddress.class).equalTo("address", address).findAll();
                    for (XdaiBlockScoutAddress xdaiBlockScoutAddress : toBeCleared) {
                        xdaiBlockScoutAddress.tokens.deleteAllFromRealm();
                    }
                }
            });
        } finally {
            realm.close();
        }
    }


    public static void cleanupTransactions(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<XdaiBlockScoutAddress> toBeCleared = realm.where(XdaiBlockScoutAddress.class).equalTo("address", address).findAll();
                    for (XdaiBlockScoutAddress xdaiBlockScoutAddress : toBeCleared) {
                        xdaiBlockScoutAddress.transactions.deleteAllFromRealm();
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes every token and transaction row for all addresses. The address rows stay, with empty
     * lists.
     */
    public static void cleanupAllTokensAndTx() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(XdaiBlockScoutToken.class).findAll().deleteAllFromRealm();
                    realm.where(XdaiBlockScoutTx.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }


    public static void deleteOldUnusedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The cutoff is now minus ten minutes, computed once before the transaction. For
            // example, at 12:30:00 any unsaved row with a timestamp before 12:20:00 in epoch
            // milliseconds is removed.
            final Calendar cutoff = Calendar.getInstance();
            cutoff.add(Calendar.MINUTE, -10);

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Only rows whose saved flag equals false are candidates, so saved addresses
                    // are never pruned here.
                    RealmResults<XdaiBlockScoutAddress> old = realm.where(XdaiBlockScoutAddress.class)
                            .equalTo("saved", Boolean.valueOf(false)).and()
                            .lessThan("timestamp", cutoff.getTime().getTime()).findAll();

                    for (XdaiBlockScoutAddress xdaiBlockScoutAddress : old) {
                        xdaiBlockScoutAddress.tokens.deleteAllFromRealm();
                        xdaiBlockScoutAddress.transactions.deleteAllFromRealm();
                    }
                    old.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }


    public static List<XdaiBlockScoutAddress> findAllSavedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        List<XdaiBlockScoutAddress> savedAddresses;

        // Sorted by timestamp, oldest first. copyFromRealm detaches the whole list, including each
        // address's tokens and transactions, so callers can use it after close. The else branch
        // yields an empty list.
        RealmResults<XdaiBlockScoutAddress> query = realm.where(XdaiBlockScoutAddress.class)
                .equalTo("saved", Boolean.valueOf(true)).sort("timestamp", Sort.ASCENDING)
                .findAll();

        if (query != null) {
            savedAddresses = realm.copyFromRealm(query);
        } else {
            savedAddresses = new ArrayList<>();
        }
        realm.close();
        return savedAddresses;
    }

}
