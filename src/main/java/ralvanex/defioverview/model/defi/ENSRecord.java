/*
 * Holds the ENS names found for one address, which is the primary key, so each address keeps one
 * record.
 */
package ralvanex.defioverview.model.defi;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ENSRecord extends RealmObject {

   @PrimaryKey
   public String address;
   public RealmList<ENSDomain> domains;

   public ENSRecord() {
   }

   public RealmList<ENSDomain> realmGet$domains() {
      return domains;
   }
}
