/*
 * Stores one ENS name with its from and to values; EnsDao fills these from registration and expiry
 * dates, or with -1 when unknown.
 */
package ralvanex.defioverview.model.defi;

import io.realm.RealmObject;

public class ENSDomain extends RealmObject {

   public String name;
   public Long from;
   public Long to;

   public ENSDomain() {
   }

   public ENSDomain(String name, Long from, Long to) {
      this.name = name;
      this.from = from;
      this.to = to;
   }

   public Long realmGet$from() {
      return from;
   }

   public String realmGet$name() {
      return name;
   }

   public Long realmGet$to() {
      return to;
   }
}
