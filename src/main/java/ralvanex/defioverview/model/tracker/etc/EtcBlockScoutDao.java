/*
 * Static helpers that store, query and delete EtcBlockScoutAddress rows and the token and
 * transaction rows they own, all in the default Realm. Every method opens its own Realm and closes
 * it before returning. Writes run inside executeTransaction, with the close in a finally block.
 * Reads hand back detached copies. Deletes remove an address's tokens and transactions before the
 * address, because deleting the address alone leaves those rows behind. Besides per-address
 * cleanup, cleanupAllTokensAndTx clears every token and transaction row at once, and
 * deleteOldUnusedAddresses prunes unsaved addresses older than ten minutes.
 */
package ralvanex.defioverview.model.tracker.etc;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EtcBlockScoutDao {
    /**
     * Inserts the address or, when its address key already exists, overwrites the stored row,
     * including the tokens and transactions lists.
     */
    public static void updateOrCreateAddress(final EtcBlockScoutAddress address) {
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
     * Matches on the address alone; saved and unsaved rows both qualify.
     */
    public static EtcBlockScoutAddress findAddress(String hash) {
        return findAddress(hash, false);
    }

    public static EtcBlockScoutAddress findAddress(String hash, final boolean saved) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<EtcBlockScoutAddress> query = realm.where(EtcBlockScoutAddress.class).equalTo("address", hash);
        // Only a true argument adds a condition, so findAddress(hash, true) returns null for an
        // unsaved row, while findAddress(hash, false) does not filter on saved.
        if (saved) {
            query = query.and().equalTo("saved", saved);
        }
        EtcBlockScoutAddress realmAddress = query.findFirst();
        // Copied before close, since a managed object cannot be read once its Realm is closed;
        // null when no row matched.
        EtcBlockScoutAddress address = (realmAddress == null) ? null : realm.copyFromRealm(realmAddress);
        realm.close();
        return address;
    }

    public static void deleteAddress(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<EtcBlockScoutAddress> addresses = realm.where(EtcBlockScoutAddress.class)
                            .equalTo("address", address).findAll();
                    for (EtcBlockScoutAddress addressObj : addresses) {
                        // The child rows are deleted first, while they are still reachable through
                        // the address.
                        addressObj.realmGet$tokens().deleteAllFromRealm();
                        addressObj.realmGet$transactions().deleteAllFromRealm();
                    }
                    addresses.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes this address's token rows and leaves the address and its transactions in place.
     */
    public static void cleanupTokens(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<EtcBlockScoutAddress> addresses = realm.where(EtcBlockScoutAddress.class)
                            .equalTo("address", address).findAll();
                    for (EtcBlockScoutAddress addressObj : addresses) {
                        addressObj.realmGet$tokens().deleteAllFromRealm();
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes this address's transaction rows and leaves the address and its tokens in place.
     */
    public static void cleanupTransactions(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<EtcBlockScoutAddress> addresses = realm.where(EtcBlockScoutAddress.class)
                            .equalTo("address", address).findAll();
                    for (EtcBlockScoutAddress addressObj : addresses) {
                        addressObj.realmGet$transactions().deleteAllFromRealm();
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void cleanupAllTokensAndTx() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Deletes every token and transaction row in the store, whichever address owns
                    // it; the addresses remain, with empty lists.
                    realm.where(EtcBlockScoutToken.class).findAll().deleteAllFromRealm();
                    realm.where(EtcBlockScoutTx.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deleteOldUnusedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The cutoff is ten minutes before now, in epoch milliseconds. Example: at 1,000,000
            // ms the cutoff is 400,000; an unsaved address stamped 300,000 is deleted with its
            // tokens and transactions, one stamped 500,000 stays, and saved addresses are not
            // matched.
            final Calendar outdate = Calendar.getInstance();
            outdate.add(Calendar.MINUTE, -10);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<EtcBlockScoutAddress> addresses = realm.where(EtcBlockScoutAddress.class)
                            .equalTo("saved", false).and()
                            .lessThan("timestamp", outdate.getTime().getTime())
                            .findAll();
                    for (EtcBlockScoutAddress addressObj : addresses) {
                        addressObj.realmGet$tokens().deleteAllFromRealm();
                        addressObj.realmGet$transactions().deleteAllFromRealm();
                    }
                    addresses.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    public static List<EtcBlockScoutAddress> findAllSavedAddresses() {
        Realm realm = Realm.getDefaultInstance();
        List<EtcBlockScoutAddress> addresses = null;
        // Saved addresses, oldest timestamp first.
        RealmResults<EtcBlockScoutAddress> addressesFromRealm = realm.where(EtcBlockScoutAddress.class)
                .equalTo("saved", true)
                .sort("timestamp", Sort.ASCENDING)
                .findAll();
        if (addressesFromRealm == null) {
            addresses = new ArrayList<>();
        } else {
            // Detached copies, so the list stays readable after the Realm is closed on the next
            // line.
            addresses = realm.copyFromRealm(addressesFromRealm);
        }
        realm.close();
        return addresses;
    }
}
