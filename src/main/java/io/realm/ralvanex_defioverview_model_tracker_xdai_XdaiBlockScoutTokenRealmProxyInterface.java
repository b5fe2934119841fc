/*
 * Declares the paired getters and setters through which Realm reads and writes a stored xDai
 * token.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_xdai_XdaiBlockScoutTokenRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    /**
     * Decimals is held as a String here, unlike the Integer used by the Tron token interface.
     */
    public String realmGet$decimals();
    public void realmSet$decimals(String value);
    public String realmGet$contractAddress();
    public void realmSet$contractAddress(String value);
    public String realmGet$balance();
    public void realmSet$balance(String value);
}
