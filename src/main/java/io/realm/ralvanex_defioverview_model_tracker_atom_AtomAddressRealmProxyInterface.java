/*
 * Getter/setter pairs for a stored AtomAddress. They cover its identity (address, name), saved
 * flag and timestamp, four balance strings, and a list of AtomTransaction rows linked to it.
 */
package io.realm;

import ralvanex.defioverview.model.tracker.atom.AtomTransaction;

public interface ralvanex_defioverview_model_tracker_atom_AtomAddressRealmProxyInterface {
    public String realmGet$address();
    public void realmSet$address(String value);
    public Boolean realmGet$saved();
    public void realmSet$saved(Boolean value);
    public Long realmGet$timestamp();
    public void realmSet$timestamp(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * All four balances are kept as String, so any sum or comparison means parsing them first, and
     * a malformed value fails only at that point.
     */
    public String realmGet$balance();
    public void realmSet$balance(String value);
    public String realmGet$stakeBalance();
    public void realmSet$stakeBalance(String value);
    public String realmGet$unstakeBalance();
    public void realmSet$unstakeBalance(String value);
    public String realmGet$rewardBalance();
    public void realmSet$rewardBalance(String value);
    /**
     * transactions is a RealmList of AtomTransaction objects, and the setter takes a whole list
     * for the address.
     */
    public RealmList<AtomTransaction> realmGet$transactions();
    public void realmSet$transactions(RealmList<AtomTransaction> value);
}
