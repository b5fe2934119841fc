/*
 * Declares the paired getters and setters through which Realm reads and writes a stored Tron
 * token's name, symbol, value, decimals, contract address and balance.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_trx_TronTokenRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    /**
     * Decimals is a boxed Integer, so it can hold null, while every other field is a String.
     */
    public Integer realmGet$decimals();
    public void realmSet$decimals(Integer value);
    public String realmGet$contractAddress();
    public void realmSet$contractAddress(String value);
    public String realmGet$balance();
    public void realmSet$balance(String value);
}
