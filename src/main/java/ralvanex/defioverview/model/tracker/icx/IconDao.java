/*
 * Wraps Realm access for ICON addresses in static methods. Each method opens the default Realm and
 * closes it before returning, and writes run inside executeTransaction. Lookups hand back detached
 * copies from copyFromRealm, so callers can still read them after the Realm is closed. Deletes
 * remove an address's token and transaction objects before the address rows, because removing the
 * parents alone would leave those child objects stored.
 */
package ralvanex.defioverview.model.tracker.icx;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IconDao {

    /**
     * The address must have its address field set, since copyToRealmOrUpdate matches on that
     * primary key to choose between insert and update.
     */
    public static void updateOrCreateAddress(IconAddress address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> {
                realm1.copyToRealmOrUpdate(address);
            });
        } finally {
            realm.close();
        }
    }

    public static IconAddress findAddress(String address) {
        return findAddress(address, false);
    }

    /**
     * With checkSaved false no saved filter is added, so unsaved addresses also match. With true,
     * only rows whose saved flag is true match.
     */
    public static IconAddress findAddress(String address, boolean checkSaved) {
        IconAddress iconAddress;
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<IconAddress> query = realm.where(IconAddress.class)
                .equalTo("address", address);
        if(checkSaved) {
            query = query.and().equalTo("saved", checkSaved);
        }
        IconAddress icxAccount = query.findFirst();
        // Copying is needed because a managed object becomes unusable once realm.close() runs on
        // the next line.
        iconAddress = icxAccount == null ? null : realm.copyFromRealm(icxAccount);
        realm.close();
        return iconAddress;
    }

    public static void deleteAddress(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> {
                RealmResults<IconAddress> addresses = realm1.where(IconAddress.class)
                        .equalTo("address", address)
                        .findAll();
                // The child lists are read while each address is still valid. Deleting the address
                // rows first would invalidate them.
                for (IconAddress address1 : addresses) {
                    address1.tokens.deleteAllFromRealm();
                    address1.transactions.deleteAllFromRealm();
                }
                addresses.deleteAllFromRealm();
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Empties the token list of the matching address but keeps the address row. This lets fresh
     * tokens be stored without old ones lingering.
     */
    public static void cleanupTokens(String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> {
                RealmResults<IconAddress> dbAddresses = realm1.where(IconAddress.class)
                        .equalTo("address", address)
                        .findAll();
                for (IconAddress iconAddress : dbAddresses) {
                    iconAddress.tokens.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void cleanupTransactions(String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> {
                RealmResults<IconAddress> dbAddresses = realm1.where(IconAddress.class)
                        .equalTo("address", address)
                        .findAll();
                for (IconAddress iconAddress : dbAddresses) {
                    iconAddress.transactions.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes every token and transaction of every address, leaving all address rows in place with
     * empty lists.
     */
    public static void cleanupAllTokensAndTx() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> {
                realm1.where(IconToken.class).findAll().deleteAllFromRealm();
                realm1.where(IconTransaction.class).findAll().deleteAllFromRealm();
            });
        } finally {
            realm.close();
        }
    }

    // Removes unsaved addresses older than ten minutes together with their tokens and transactions
    public static void deleteOldUnusedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Calendar calendar = Calendar.getInstance();
            // Example: if the call runs at 12:30, the cutoff is 12:20, and only timestamps
            // strictly earlier than that are removed.
            calendar.add(Calendar.MINUTE, -10);
            realm.executeTransaction(realm1 -> {
                RealmResults<IconAddress> dbAddresses = realm1.where(IconAddress.class)
                        .equalTo("saved", false)
                        .and()
                        .lessThan("timestamp", calendar.getTime().getTime())
                        .findAll();
                for (IconAddress iconAddress : dbAddresses) {
                    iconAddress.tokens.deleteAllFromRealm();
                    iconAddress.transactions.deleteAllFromRealm();
                }
                dbAddresses.deleteAllFromRealm();
            });
        } finally {
            realm.close();
        }
    }

    public static List<IconAddress> findAllSavedAddresses() {
        List<IconAddress> dbAddresses;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<IconAddress> results = realm.where(IconAddress.class)
                .equalTo("saved", true)
                .sort("timestamp", Sort.ASCENDING)
                .findAll();
        // Returns detached copies sorted oldest timestamp first. No saved addresses gives an empty
        // list.
        dbAddresses = results == null ? new ArrayList<>() : realm.copyFromRealm(results);
        realm.close();
        return dbAddresses;
    }

}
