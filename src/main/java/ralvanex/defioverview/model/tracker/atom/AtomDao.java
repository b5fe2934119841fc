/*
 * Persistence helpers for tracked Cosmos addresses and their transactions. Each method opens the
 * default Realm, does its work and closes the Realm in finally. Writes go through
 * executeTransaction, and reads return copyFromRealm copies that stay usable after the close.
 * Deleting an address does not remove its linked transactions, so each method that removes
 * addresses deletes their transaction lists first.
 */
package ralvanex.defioverview.model.tracker.atom;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AtomDao {

    /**
     * Upserts by the address primary key; linked transactions are copied along with it and matched
     * by their txHash keys.
     */
    public static void updateOrCreateAddress(final AtomAddress address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(address));
        } finally {
            realm.close();
        }
    }

    public static AtomAddress findAddress(final String addressHash) {
        return findAddress(addressHash, false);
    }

    /**
     * With saved false the flag is not filtered, so any stored record with this address matches;
     * with true, only a saved one matches. Returns a detached copy, or null when nothing matches.
     */
    public static AtomAddress findAddress(final String addressHash, boolean saved) {
        Realm realm = Realm.getDefaultInstance();
        AtomAddress address = null;
        try {
            RealmQuery<AtomAddress> query = realm.where(AtomAddress.class)
                    .equalTo("address", addressHash);
            if (saved) {
                query = query.and().equalTo("saved", saved);
            }
            AtomAddress fetchedWallet = query.findFirst();

            if (fetchedWallet != null) {
                address = realm.copyFromRealm(fetchedWallet);
            }
        } finally {
            realm.close();
        }
        return address;
    }

    public static void deleteAddress(String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> {
                RealmResults<AtomAddress> realmResults = realm1.where(AtomAddress.class)
                        .equalTo("address", address)
                        .findAll();
                for (AtomAddress addr : realmResults) {
                    addr.transactions.deleteAllFromRealm();
                }
                realmResults.deleteAllFromRealm();
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes the address's transactions from the store but keeps the address record and its
     * balances.
     */
    public static void cleanupTransactions(String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> {
                RealmResults<AtomAddress> realmResults = realm1.where(AtomAddress.class)
                        .equalTo("address", address)
                        .findAll();
                for (AtomAddress addr : realmResults) {
                    addr.transactions.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes every stored AtomTransaction across all addresses, which leaves each address with an
     * empty transactions list.
     */
    public static void cleanupAllTokensAndTx() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 ->{
                RealmResults<AtomTransaction> realmResults = realm1.where(AtomTransaction.class).findAll();
                realmResults.deleteAllFromRealm();
            });
        } finally {
            realm.close();
        }
    }


    /**
     * Removes unsaved addresses older than ten minutes, together with their transactions. For
     * example, an unsaved address stamped 15 minutes ago is removed, one stamped 5 minutes ago
     * stays, and saved ones never match.
     */
    public static void deleteOldUnusedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, -10);
            realm.executeTransaction(realm1 -> {
                RealmResults<AtomAddress> realmResults = realm1.where(AtomAddress.class)
                        .equalTo("saved", false).and()
                        .lessThan("timestamp", c.getTime().getTime())
                        .findAll();
                for (AtomAddress addr : realmResults) {
                    addr.transactions.deleteAllFromRealm();
                }
                realmResults.deleteAllFromRealm();
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Returns saved addresses as detached copies, oldest first by timestamp; the empty-list branch
     * covers a null result.
     */
    public static List<AtomAddress> findAllSavedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        List<AtomAddress> addresses = null;
        try {
            RealmResults<AtomAddress> foundWallets = realm.where(AtomAddress.class)
                    .equalTo("saved", true)
                    .sort("timestamp", Sort.ASCENDING)
                    .findAll();
            if (foundWallets == null) {
                addresses = new ArrayList<>();
            } else {
                addresses = realm.copyFromRealm(foundWallets);
            }
        } finally {
            realm.close();
        }
        return addresses;
    }

}
