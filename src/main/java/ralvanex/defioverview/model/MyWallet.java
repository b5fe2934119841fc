package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyWallet extends RealmObject {

  /**
   * Address is the key, so one address holds one row whatever its network.
   */
  @PrimaryKey
  public String address;
  public String network;
  public String name;
  public int version;
  public byte[] key1;
  public byte[] key2;
  public byte[] check;
  public boolean tracked;
  public long timestamp;
}
