/*
 * Static helpers that read, write and delete BlockScoutAddress rows and their linked tokens and
 * transactions in the default Realm. Each method opens its own Realm instance and closes it before
 * returning. The finders return detached copies made with copyFromRealm, and every write runs
 * inside executeTransaction. Deletions walk each address's tokens and transactions lists and
 * delete their contents first, because deleting an address does not remove the objects it links
 * to. The class keeps no state between calls, so its methods can be called in any order.
 */
package ralvanex.defioverview.model.tracker.eth;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BlockScoutDao {

    /**
     * Inserts the address or, when a row with the same address key exists, overwrites that row
     * with this object's fields, including its linked lists.
     */
    public static void updateOrCreateAddress(final BlockScoutAddress address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    db.copyToRealmOrUpdate(address);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Matches on address alone, whether or not the row is saved.
     */
    public static BlockScoutAddress findAddress(String address){
        return findAddress(address, false);
    }

    /**
     * Returns a detached copy, or null when no row matches; with onlySaved true the row must also
     * have saved set to true, while false adds no condition on saved at all.
     */
    public static BlockScoutAddress findAddress(String address, boolean onlySaved) {
        BlockScoutAddress addr = null;
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<BlockScoutAddress> realmQuery = realm.where(BlockScoutAddress.class)
                .equalTo("address", address);
        if (onlySaved) {
            realmQuery = realmQuery.and().equalTo("saved", onlySaved);
        }
        BlockScoutAddress first = realmQuery.findFirst();
        if (first != null) {
            // Copied before the Realm is closed, because a managed object cannot be used once its
            // instance is closed.
            addr = realm.copyFromRealm(first);
        }
        realm.close();
        return addr;
    }

    public static void deleteAddress(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    // delete address and related data
                    RealmResults<BlockScoutAddress> addresses = db.where(BlockScoutAddress.class)
                            .equalTo("address", address).findAll();
                    // Lists are read and emptied before the address rows are deleted, because they
                    // can no longer be reached once their address is gone.
                    for (BlockScoutAddress address : addresses){
                        RealmList<BlockScoutToken> tokens = address.realmGet$tokens();
                        tokens.deleteAllFromRealm();

                        RealmList<BlockScoutTx> transactions = address.realmGet$transactions();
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
     * Deletes every token and transaction row, whichever address owns it; the address rows
     * themselves stay.
     */
    public static void cleanupAllTokensAndTx() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.where(BlockScoutToken.class).findAll().deleteAllFromRealm();
                    r.where(BlockScoutTx.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Removes only the matching address's tokens; the address and its transactions remain.
     */
    public static void cleanupTokens(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    RealmResults<BlockScoutAddress> addresses = r.where(BlockScoutAddress.class)
                            .equalTo("address", address).findAll();
                    for (BlockScoutAddress address : addresses){
                        RealmList<BlockScoutToken> tokens = address.realmGet$tokens();
                        tokens.deleteAllFromRealm();
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Removes only the matching address's transactions; the address and its tokens remain.
     */
    public static void cleanupTransactions(final String address) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    RealmResults<BlockScoutAddress> addresses = r.where(BlockScoutAddress.class)
                            .equalTo("address", address).findAll();
                    for (BlockScoutAddress address : addresses){
                        RealmList<BlockScoutTx> transactions = address.realmGet$transactions();
                        transactions.deleteAllFromRealm();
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
            // Cutoff is ten minutes before now, compared in epoch milliseconds: at 12:30 the
            // cutoff is 12:20, so an unsaved address stamped at 12:15 is deleted and one stamped
            // at 12:25 is kept.
            Calendar cutoff = Calendar.getInstance();
            cutoff.add(Calendar.MINUTE, -10);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    // Saved addresses are never matched here, however old they are.
                    RealmResults<BlockScoutAddress> result = db.where(BlockScoutAddress.class)
                            .equalTo("saved", false)
                            .and()
                            .lessThan("timestamp", cutoff.getTime().getTime() ).findAll();
                    for (BlockScoutAddress address : result){
                        RealmList<BlockScoutToken> tokens = address.realmGet$tokens();
                        tokens.deleteAllFromRealm();

                        RealmList<BlockScoutTx> transactions = address.realmGet$transactions();
                        transactions.deleteAllFromRealm();
                    }
                    result.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Returns detached copies of all saved addresses, with the oldest timestamp first.
     */
    public static List<BlockScoutAddress> findAllSavedAddresses() {
        List<BlockScoutAddress> addresses = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<BlockScoutAddress> realmQuery = realm.where(BlockScoutAddress.class)
                .equalTo("saved", true)
                .sort("timestamp", Sort.ASCENDING)
                .findAll();
        // Falls back to an empty list so callers get a list rather than null.
        if (realmQuery == null){
            addresses = new ArrayList<>();
        } else {
            addresses = realm.copyFromRealm(realmQuery);
        }
        realm.close();
        return addresses;
    }
}
