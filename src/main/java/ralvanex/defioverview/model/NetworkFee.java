/*
 * A Realm entity holding slow, average and fast fee values under a symbol key. Its two
 * constructors map each source fee type onto these three tiers.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ralvanex.defioverview.type.fee.BlockScoutFee;
import ralvanex.defioverview.type.fee.GasStationFee;

public class NetworkFee extends RealmObject {

  /**
   * With the symbol as the primary key, there is one row per symbol, and saving a new fee for a
   * symbol replaces the old one.
   */
  @PrimaryKey
  public String symbol;

  /**
   * Boxed Double values can be null; they stay null when the source fee lacks that value.
   */
  public Double slow;
  public Double average;
  public Double fast;

  /**
   * The no-argument constructor is needed so Realm can instantiate the class itself.
   */
  public NetworkFee() {
  }

  public NetworkFee(BlockScoutFee fee, String symbol) {
    this.symbol = symbol;
    this.slow = fee.slow;
    this.average = fee.average;
    this.fast = fee.fast;
  }

  /**
   * The tiers are renamed on the way in: safeLow becomes slow, standard becomes average and
   * fastest becomes fast.
   */
  public NetworkFee(GasStationFee fee, String symbol) {
    this.symbol = symbol;
    this.slow = fee.safeLow;
    this.average = fee.standard;
    this.fast = fee.fastest;
  }

  public Double realmGet$average() {
    return average;
  }

  public Double realmGet$fast() {
    return fast;
  }

  public Double realmGet$slow() {
    return slow;
  }

  public void realmSet$average(Double average) {
    this.average = average;
  }

  public void realmSet$fast(Double fast) {
    this.fast = fast;
  }

  public void realmSet$slow(Double slow) {
    this.slow = slow;
  }

  public void realmSet$symbol(String symbol) {
    this.symbol = symbol;
  }
}
