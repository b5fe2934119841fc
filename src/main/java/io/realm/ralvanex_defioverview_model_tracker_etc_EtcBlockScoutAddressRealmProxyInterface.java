/*
 * Getter/setter pairs for a stored EtcBlockScoutAddress. They cover identity, saved flag and
 * timestamp, an ethBalance string, and two linked lists, one of EtcBlockScoutToken and one of
 * EtcBlockScoutTx.
 */
package io.realm;

import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutToken;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutTx;

public interface ralvanex_defioverview_model_tracker_etc_EtcBlockScoutAddressRealmProxyInterface {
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
     * tokens and transactions are separate RealmLists, and each setter takes a whole list of its
     * own element type.
     */
    public RealmList<EtcBlockScoutToken> realmGet$tokens();
    public void realmSet$tokens(RealmList<EtcBlockScoutToken> value);
    public RealmList<EtcBlockScoutTx> realmGet$transactions();
    public void realmSet$transactions(RealmList<EtcBlockScoutTx> value);
}
