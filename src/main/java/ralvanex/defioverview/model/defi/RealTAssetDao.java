/*
 * Stores and queries RealTAsset rows in the default Realm. Each lookup opens a Realm, runs one
 * query, copies the hit out with copyFromRealm so it survives closing, and closes the Realm.
 * Writes and deletes run in a transaction, with the Realm closed in a finally block. Contract
 * lookups lowercase their argument, so a mixed-case address finds the same row.
 */
package ralvanex.defioverview.model.defi;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ralvanex.defioverview.enums.LoanSort;
import ralvanex.defioverview.enums.YieldSort;

public class RealTAssetDao {

   public static void updateOrCreate(final RealmList<RealTAsset> realTList) {

      Realm realm = Realm.getDefaultInstance();
      try {

         realm.executeTransaction(r -> {

            // Inserts new assets and overwrites those whose link already exists; stored assets
            // missing from the list are left in place.
            r.copyToRealmOrUpdate(realTList);
         });

      } finally {
         realm.close();
      }

   }

   public static RealTAsset findByOldContract(String contract) {
      Realm realm = Realm.getDefaultInstance();
      RealTAsset realTAsset = realm.where(RealTAsset.class)
            .equalTo("contract", contract.toLowerCase(Locale.ENGLISH)).findFirst();
      realTAsset = (realTAsset == null) ? null : realm.copyFromRealm(realTAsset);
      realm.close();
      return realTAsset;

   }

   public static RealTAsset findByNewContract(String contract) {
      Realm realm = Realm.getDefaultInstance();
      RealTAsset realTAsset = realm.where(RealTAsset.class)
            .equalTo("contractV2", contract.toLowerCase(Locale.ENGLISH)).findFirst();
      realTAsset = (realTAsset == null) ? null : realm.copyFromRealm(realTAsset);
      realm.close();
      return realTAsset;

   }

   public static RealTAsset findByLabel(String label) {
      Realm realm = Realm.getDefaultInstance();
      RealTAsset realTAsset = realm.where(RealTAsset.class)
            .beginsWith("name", label).findFirst();
      realTAsset = (realTAsset == null) ? null : realm.copyFromRealm(realTAsset);
      realm.close();
      return realTAsset;

   }

   public static RealTAsset findByXDaiContract(String contract) {
      Realm realm = Realm.getDefaultInstance();
      RealTAsset realTAsset = realm.where(RealTAsset.class)
            .equalTo("xdai", contract.toLowerCase(Locale.ENGLISH)).findFirst();
      realTAsset = (realTAsset == null) ? null : realm.copyFromRealm(realTAsset);
      realm.close();
      return realTAsset;

   }

   public static List<RealTAsset> findAll(LoanSort sort, boolean isAsc) {
      Realm realm = Realm.getDefaultInstance();
      // Sorts by address when no sort is given or its property equals YieldSort.ASSET_CODE's
      // property, otherwise by interest; e.g. null with isAsc false lists addresses from highest
      // to lowest.
      String field = sort == null || Objects.equals(YieldSort.ASSET_CODE.property, sort.property)
            ? "address"
            : "interest";

      RealmResults<RealTAsset> realmResults = realm.where(RealTAsset.class)
            .findAll().sort(field, isAsc ? Sort.ASCENDING : Sort.DESCENDING);

      List<RealTAsset> realTAssets = realmResults == null ? null : realm.copyFromRealm(realmResults);
      realm.close();
      return realTAssets;
   }

   public static void deleteAll() {
      Realm realm = Realm.getDefaultInstance();
      try {
         realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
               // Removes every stored asset in one transaction.
               RealmResults<RealTAsset> results = realm.where(RealTAsset.class).findAll();
               results.deleteAllFromRealm();
            }
         });
      } finally {
         realm.close();
      }
   }

}
