/*
 * Getter/setter pairs for a stored IconAddress. They cover identity, saved flag and timestamp,
 * balance and staking strings, iScore, and two linked lists, one of IconToken and one of
 * IconTransaction.
 */
package io.realm;

import ralvanex.defioverview.model.tracker.icx.IconToken;
import ralvanex.defioverview.model.tracker.icx.IconTransaction;

public interface ralvanex_defioverview_model_tracker_icx_IconAddressRealmProxyInterface {
    public String realmGet$address();
    public void realmSet$address(String value);
    public Boolean realmGet$saved();
    public void realmSet$saved(Boolean value);
    public Long realmGet$timestamp();
    public void realmSet$timestamp(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * balance, unstakeBalance and stakeBalance are each text, so combining them needs each parsed
     * first.
     */
    public String realmGet$balance();
    public void realmSet$balance(String value);
    public String realmGet$unstakeBalance();
    public void realmSet$unstakeBalance(String value);
    public String realmGet$stakeBalance();
    public void realmSet$stakeBalance(String value);
    /**
     * iScore is named as it stands and stored as a String.
     */
    public String realmGet$iScore();
    public void realmSet$iScore(String value);
    /**
     * tokens and transactions are separate RealmLists, and each setter takes a whole list.
     */
    public RealmList<IconToken> realmGet$tokens();
    public void realmSet$tokens(RealmList<IconToken> value);
    public RealmList<IconTransaction> realmGet$transactions();
    public void realmSet$transactions(RealmList<IconTransaction> value);
}
