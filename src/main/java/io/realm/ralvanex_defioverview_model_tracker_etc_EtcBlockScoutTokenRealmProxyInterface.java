/*
 * Getter/setter pairs for a stored EtcBlockScoutToken. All six fields are String, including
 * decimals, balance and value, so scaling a balance by its decimals needs both parsed first.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_etc_EtcBlockScoutTokenRealmProxyInterface {
    public String realmGet$contractAddress();
    public void realmSet$contractAddress(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$decimals();
    public void realmSet$decimals(String value);
    public String realmGet$balance();
    public void realmSet$balance(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
