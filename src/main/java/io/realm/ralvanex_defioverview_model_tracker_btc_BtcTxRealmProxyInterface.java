/*
 * Getter/setter pairs for a stored BtcTx. Most values are text, with blockTime as a boxed Long and
 * doubleSpend and segwit as boxed Boolean flags.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface {
    public String realmGet$hash();
    public void realmSet$hash(String value);
    public String realmGet$blockHash();
    public void realmSet$blockHash(String value);
    public String realmGet$fee();
    public void realmSet$fee(String value);
    public String realmGet$balanceDiff();
    public void realmSet$balanceDiff(String value);
    /**
     * blockTime is a boxed Long, but blockHeight and confirmations are String. Sorting by height
     * or confirmations therefore needs numeric parsing, or "9" sorts after "10".
     */
    public Long realmGet$blockTime();
    public void realmSet$blockTime(Long value);
    public String realmGet$blockHeight();
    public void realmSet$blockHeight(String value);
    public String realmGet$confirmations();
    public void realmSet$confirmations(String value);
    public Boolean realmGet$doubleSpend();
    public void realmSet$doubleSpend(Boolean value);
    public Boolean realmGet$segwit();
    public void realmSet$segwit(Boolean value);
    /**
     * inputs and outputs are each one String rather than lists, so any structure inside them has
     * to be parsed by the caller.
     */
    public String realmGet$inputs();
    public void realmSet$inputs(String value);
    public String realmGet$outputs();
    public void realmSet$outputs(String value);
}
