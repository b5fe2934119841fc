/*
 * Static helpers that store and query BtcAddress rows and their BtcTx lists in the default Realm.
 * Each method opens its own Realm instance and closes it before returning. Writes run inside
 * executeTransaction. Reads return detached copies from copyFromRealm, so callers can keep using
 * the results after the Realm is closed. Deletes first remove the BtcTx rows in an address's
 * transactions list and then the address, because deleting the address alone leaves those rows in
 * storage. deleteOldUnusedAddresses prunes unsaved addresses older than ten minutes and keeps the
 * saved ones.
 */
package ralvanex.defioverview.model.tracker.btc;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BitcoinDao {
    /**
     * Inserts the address or, when a row with the same address primary key exists, overwrites that
     * row with this object's fields, transactions list included; the finally block closes the
     * Realm even if the transaction throws.
     */
    public static void updateOrCreateAddress(final BtcAddress address) {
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
     * Matches on the address alone; the saved flag is not filtered, so unsaved rows are returned
     * too.
     */
    public static BtcAddress findAddress(String hash) {
        return findAddress(hash, false);
    }

    public static BtcAddress findAddress(String hash, final boolean saved) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<BtcAddress> query = realm.where(BtcAddress.class).equalTo("address", hash);
        // Only a true argument adds a condition: findAddress(hash, true) returns null for an
        // unsaved row, while findAddress(hash, false) accepts saved and unsaved rows alike.
        if (saved) {
            query = query.and().equalTo("saved", saved);
        }
        BtcAddress realmAddress = query.findFirst();
        // The copy is taken before close because a managed object cannot be read once its Realm is
        // closed; null means no row matched.
        BtcAddress address = (realmAddress == null) ? null : realm.copyFromRealm(realmAddress);
        realm.close();
        return address;
    }

    public static void deleteAddress(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<BtcAddress> addresses = realm.where(BtcAddress.class)
                            .equalTo("address", address).findAll();
                    for (BtcAddress addressObj : addresses) {
                        // The linked BtcTx rows are deleted while they are still reachable through
                        // the address; deleting only the address would leave them behind.
                        RealmList<BtcTx> transactions = addressObj.realmGet$transactions();
                        transactions.deleteAllFromRealm();
                    }
                    addresses.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Empties the address's transactions list by deleting those BtcTx rows, and keeps the address
     * row itself.
     */
    public static void cleanupTransactions(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<BtcAddress> addresses = realm.where(BtcAddress.class)
                            .equalTo("address", address).findAll();
                    for (BtcAddress addressObj : addresses) {
                        addressObj.realmGet$transactions().deleteAllFromRealm();
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deleteOldUnusedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The cutoff is now minus ten minutes, compared as epoch milliseconds, so timestamp
            // must hold milliseconds. Example: at 1,000,000 ms the cutoff is 400,000; an unsaved
            // address stamped 300,000 is deleted with its transactions, one stamped 500,000 stays,
            // and saved addresses are never matched.
            final Calendar outdate = Calendar.getInstance();
            outdate.add(Calendar.MINUTE, -10);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<BtcAddress> addresses = realm.where(BtcAddress.class)
                            .equalTo("saved", false).and()
                            .lessThan("timestamp", outdate.getTime().getTime())
                            .findAll();
                    for (BtcAddress addressObj : addresses) {
                        RealmList<BtcTx> transactions = addressObj.realmGet$transactions();
                        transactions.deleteAllFromRealm();
                    }
                    addresses.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Returns detached copies of the saved addresses, oldest timestamp first, or an empty list
     * when none are saved.
     */
    public static List<BtcAddress> findAllSavedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        List<BtcAddress> addresses = null;
        RealmResults<BtcAddress> addressesFromRealm = realm.where(BtcAddress.class)
                .equalTo("saved", true)
                .sort("timestamp", Sort.ASCENDING)
                .findAll();
        if (addressesFromRealm == null) {
            addresses = new ArrayList<>();
        } else {
            addresses = realm.copyFromRealm(addressesFromRealm);
        }
        realm.close();
        return addresses;
    }
}
