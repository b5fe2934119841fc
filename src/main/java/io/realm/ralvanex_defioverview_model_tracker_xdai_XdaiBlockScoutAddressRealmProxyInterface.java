/*
 * Declares the paired getters and setters through which Realm reads and writes a stored xDai
 * address. Scalar fields sit beside two linked lists of transaction and token objects.
 */
package io.realm;

import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutToken;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutTx;

public interface ralvanex_defioverview_model_tracker_xdai_XdaiBlockScoutAddressRealmProxyInterface {
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$ethBalance();
    public void realmSet$ethBalance(String value);
    public Long realmGet$timestamp();
    public void realmSet$timestamp(Long value);
    public Boolean realmGet$saved();
    public void realmSet$saved(Boolean value);
    /**
     * Transactions and tokens are RealmList links to other stored objects rather than copied
     * values.
     */
    public RealmList<XdaiBlockScoutTx> realmGet$transactions();
    public void realmSet$transactions(RealmList<XdaiBlockScoutTx> value);
    /**
     * Tokens link to the stored token type declared in its own interface.
     */
    public RealmList<XdaiBlockScoutToken> realmGet$tokens();
    public void realmSet$tokens(RealmList<XdaiBlockScoutToken> value);
}
