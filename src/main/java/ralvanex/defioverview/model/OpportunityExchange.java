/*
 * A Realm entity for an exchange keyed by id, with descriptive text fields and linked ticker
 * objects.
 */
package ralvanex.defioverview.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OpportunityExchange extends RealmObject {

  @PrimaryKey
  public String id;
  public String name;
  public String home;
  public String founded;
  public String country;
  public RealmList<OpportunityExchangeTicker> tickers;

  public String realmGet$id() {
    return id;
  }

  public String realmGet$name() {
    return name;
  }
}
