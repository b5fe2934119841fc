/*
 * Saves, deletes and reads MyWallet rows in the default Realm. Writes are transactional upserts
 * keyed by address. Reads return detached copies, so edits to a returned wallet persist only after
 * it is passed back to updateOrCreateWallet. Each call opens and closes its own Realm instance.
 */
package ralvanex.defioverview.model;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MyWalletDao {

  public static void updateOrCreateWallet(final MyWallet myWallet) {
    final Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(@NonNull Realm realm) {
          realm.copyToRealmOrUpdate(myWallet);
        }
      });
    } finally {
      realm.close();
    }
  }

  /**
   * Matches on address only, so the wallet is removed whatever network it was saved under.
   */
  public static void deleteWallet(final String address) {
    final Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(@NonNull Realm realm) {
          realm.where(MyWallet.class).equalTo("address", address)
            .findAll()
            .deleteAllFromRealm();
        }
      });


    } finally {
      realm.close();
    }
  }

  public static MyWallet findWallet(final String address, final String network) {
    final Realm realm = Realm.getDefaultInstance();

    // Both address and network must match; a wallet stored under the same address with a different
    // network yields null.
    final MyWallet copy = realm.where(MyWallet.class).equalTo("address", address).equalTo("network", network).findFirst();
    MyWallet item = null;
    if (copy != null) {
      item = realm.copyFromRealm(copy);
    }
    realm.close();
    return item;
  }

  public static List<MyWallet> findAllWallets() {
    final Realm realm = Realm.getDefaultInstance();

    // Sorts wallets by ascending timestamp, so the first one listed has the smallest timestamp.
    final RealmResults<MyWallet> copies = realm.where(MyWallet.class).findAll().sort("timestamp", Sort.ASCENDING);
    // Starting from an empty list means callers get an empty list, not null, when nothing is
    // found.
    List<MyWallet> items = new ArrayList<>();
    if (copies != null) {
      items = realm.copyFromRealm(copies);
    }
    realm.close();
    return items;
  }
}
