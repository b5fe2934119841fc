/*
 * A Realm entity for a saved wallet: its address, network, display name, an integer version, three
 * raw byte arrays, a tracked flag and a timestamp. The public getters and setName go through the
 * realmGet$ and realmSet$ accessors, so reads and writes use the same path the accessors define.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyWallet extends RealmObject {

  /**
   * The key is the address alone, so saving the same address under another network replaces the
   * stored row instead of adding a second one.
   */
  @PrimaryKey
  public String address;
  public String network;
  public String name;
  public int version;
  /**
   * key1, key2 and check are stored as opaque bytes; this class only gets and sets them and never
   * reads their contents.
   */
  public byte[] key1;
  public byte[] key2;
  public byte[] check;
  public boolean tracked;
  /**
   * MyWalletDao lists wallets in ascending order of this value, so the smallest timestamp comes
   * first.
   */
  public long timestamp;

  public String getAddress() {
    return realmGet$address();
  }

  public String getNetwork() {
    return realmGet$network();
  }

  public String getName() {
    return realmGet$name();
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public String realmGet$address() {
    return address;
  }

  public byte[] realmGet$check() {
    return check;
  }

  public byte[] realmGet$key1() {
    return key1;
  }

  public byte[] realmGet$key2() {
    return key2;
  }

  public String realmGet$name() {
    return name;
  }

  public String realmGet$network() {
    return network;
  }

  public int realmGet$version() {
    return version;
  }

  public void realmSet$address(String address) {
    this.address = address;
  }

  public void realmSet$check(byte[] check) {
    this.check = check;
  }

  public void realmSet$key1(byte[] key1) {
    this.key1 = key1;
  }

  public void realmSet$key2(byte[] key2) {
    this.key2 = key2;
  }

  public void realmSet$name(String name) {
    this.name = name;
  }

  public void realmSet$network(String network) {
    this.network = network;
  }

  public void realmSet$timestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void realmSet$version(int version) {
    this.version = version;
  }
}
