/*
 * Getter/setter pairs for a stored TronAddress. They cover identity, saved flag and timestamp,
 * balance and frozenBalance strings, and two linked lists, one of TronToken and one of
 * TronTransaction.
 */
package io.realm;

import ralvanex.defioverview.model.tracker.trx.TronToken;
import ralvanex.defioverview.model.tracker.trx.TronTransaction;

public interface ralvanex_defioverview_model_tracker_trx_TronAddressRealmProxyInterface {
    public String realmGet$address();
    public void realmSet$address(String value);
    public Boolean realmGet$saved();
    public void realmSet$saved(Boolean value);
    public Long realmGet$timestamp();
    public void realmSet$timestamp(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * balance and frozenBalance are both text, so a combined total needs each parsed first.
     */
    public String realmGet$balance();
    public void realmSet$balance(String value);
    public String realmGet$frozenBalance();
    public void realmSet$frozenBalance(String value);
    /**
     * tokens and transactions are separate RealmLists, and each setter takes a whole list.
     */
    public RealmList<TronToken> realmGet$tokens();
    public void realmSet$tokens(RealmList<TronToken> value);
    public RealmList<TronTransaction> realmGet$transactions();
    public void realmSet$transactions(RealmList<TronTransaction> value);
}
