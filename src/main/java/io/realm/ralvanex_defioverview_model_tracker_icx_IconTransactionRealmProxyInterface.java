/*
 * Getter/setter pairs for a stored IconTransaction. All twelve fields are String, including
 * createDate, amount, fee and state, so date ordering and arithmetic on them need parsing by the
 * caller.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_icx_IconTransactionRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$dataType();
    public void realmSet$dataType(String value);
    public String realmGet$txType();
    public void realmSet$txType(String value);
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$txHash();
    public void realmSet$txHash(String value);
    public String realmGet$fromAddr();
    public void realmSet$fromAddr(String value);
    public String realmGet$toAddr();
    public void realmSet$toAddr(String value);
    public String realmGet$amount();
    public void realmSet$amount(String value);
    public String realmGet$fee();
    public void realmSet$fee(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    /**
     * errorMsg and targetContractAddr are separate text fields that a caller reads alongside
     * state.
     */
    public String realmGet$errorMsg();
    public void realmSet$errorMsg(String value);
    public String realmGet$targetContractAddr();
    public void realmSet$targetContractAddr(String value);
}
