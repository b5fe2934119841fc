/*
 * Getter/setter pairs for a stored BtcAddress. They cover identity, saved flag and timestamp, a
 * text balance, boxed Long totals and counters, and a list of BtcTx rows. Realm's proxy for the
 * model implements each pair against the stored row.
 */
package io.realm;

import ralvanex.defioverview.model.tracker.btc.BtcTx;

public interface ralvanex_defioverview_model_tracker_btc_BtcAddressRealmProxyInterface {
    public String realmGet$address();
    public void realmSet$address(String value);
    public Boolean realmGet$saved();
    public void realmSet$saved(Boolean value);
    public Long realmGet$timestamp();
    public void realmSet$timestamp(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * balance is text while sent, received and the counters below are boxed Long. A balance check
     * against sent and received therefore needs the balance parsed first.
     */
    public String realmGet$balance();
    public void realmSet$balance(String value);
    public Long realmGet$sent();
    public void realmSet$sent(Long value);
    public Long realmGet$received();
    public void realmSet$received(Long value);
    public Long realmGet$unspentTxCount();
    public void realmSet$unspentTxCount(Long value);
    public Long realmGet$txCount();
    public void realmSet$txCount(Long value);
    /**
     * Unconfirmed sent, received and transaction counts are kept apart from the confirmed ones
     * above, so totals that include pending activity must add the two groups.
     */
    public Long realmGet$unconfirmedSent();
    public void realmSet$unconfirmedSent(Long value);
    public Long realmGet$unconfirmedReceived();
    public void realmSet$unconfirmedReceived(Long value);
    public Long realmGet$unconfirmedTxCount();
    public void realmSet$unconfirmedTxCount(Long value);
    /**
     * transactions is a RealmList of BtcTx objects, and the setter takes a whole list.
     */
    public RealmList<BtcTx> realmGet$transactions();
    public void realmSet$transactions(RealmList<BtcTx> value);
}
