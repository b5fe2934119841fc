/*
 * Getter/setter pairs for a stored BlockScoutAddress. They cover identity, saved flag and
 * timestamp, ethBalance and ethValue strings, and two linked lists, one of BlockScoutToken and one
 * of BlockScoutTx.
 */
package io.realm;

import ralvanex.defioverview.model.tracker.eth.BlockScoutToken;
import ralvanex.defioverview.model.tracker.eth.BlockScoutTx;

public interface ralvanex_defioverview_model_tracker_eth_BlockScoutAddressRealmProxyInterface {
    public String realmGet$address();
    public void realmSet$address(String value);
    public Boolean realmGet$saved();
    public void realmSet$saved(Boolean value);
    public Long realmGet$timestamp();
    public void realmSet$timestamp(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$ethBalance();
    public void realmSet$ethBalance(String value);
    /**
     * ethValue is a separate String stored alongside ethBalance, so the two are set independently
     * and can disagree.
     */
    public String realmGet$ethValue();
    public void realmSet$ethValue(String value);
    /**
     * tokens and transactions are separate RealmLists, and each setter takes a whole list of its
     * element type.
     */
    public RealmList<BlockScoutToken> realmGet$tokens();
    public void realmSet$tokens(RealmList<BlockScoutToken> value);
    public RealmList<BlockScoutTx> realmGet$transactions();
    public void realmSet$transactions(RealmList<BlockScoutTx> value);
}
