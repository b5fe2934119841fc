/*
 * Upserts and looks up NetworkFee rows in the default Realm, one per symbol. Each call opens and
 * closes its own instance.
 */
package ralvanex.defioverview.model;

import androidx.annotation.NonNull;

import io.realm.Realm;

public class NetworkFeeDao {

  public static void updateOrCreate(final NetworkFee fee) {
    final Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(@NonNull Realm realm) {
          realm.copyToRealmOrUpdate(fee);
        }
      });
    } finally {
      realm.close();
    }
  }

  /**
   * The network argument is matched against the symbol key, so it must be the same symbol the fee
   * was built with; the method returns a detached copy, or null.
   */
  public static NetworkFee findByNetwork(String network) {
    final Realm realm = Realm.getDefaultInstance();
    final NetworkFee copy = realm.where(NetworkFee.class).equalTo("symbol", network).findFirst();
    NetworkFee fee = null;
    if (copy != null) {
      fee = realm.copyFromRealm(copy);
    }
    realm.close();
    return fee;
  }

}
