/*
 * Getter/setter pairs for a stored IconToken. All five fields are String, including quantity and
 * tokenPrice, so a holding's value is computed by the caller after parsing both.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_icx_IconTokenRealmProxyInterface {
    public String realmGet$quantity();
    public void realmSet$quantity(String value);
    public String realmGet$tokenPrice();
    public void realmSet$tokenPrice(String value);
    public String realmGet$contractAddr();
    public void realmSet$contractAddr(String value);
    public String realmGet$contractName();
    public void realmSet$contractName(String value);
    public String realmGet$contractSymbol();
    public void realmSet$contractSymbol(String value);
}
