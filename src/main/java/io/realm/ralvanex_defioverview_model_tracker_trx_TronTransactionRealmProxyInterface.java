/*
 * Declares the paired getters and setters through which Realm reads and writes a stored Tron
 * transaction. These cover its hash, fee, amount, time, both addresses, token details and
 * confirmation flag.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_trx_TronTransactionRealmProxyInterface {
    public String realmGet$hash();
    public void realmSet$hash(String value);
    public String realmGet$fee();
    public void realmSet$fee(String value);
    public String realmGet$amount();
    public void realmSet$amount(String value);
    /**
     * Timestamp and confirmed are boxed types, so either can be null, while amounts and fees stay
     * as Strings.
     */
    public Long realmGet$timestamp();
    public void realmSet$timestamp(Long value);
    public String realmGet$toAddress();
    public void realmSet$toAddress(String value);
    public String realmGet$ownerAddress();
    public void realmSet$ownerAddress(String value);
    public String realmGet$tokenType();
    public void realmSet$tokenType(String value);
    public String realmGet$tokenAbbr();
    public void realmSet$tokenAbbr(String value);
    public Boolean realmGet$confirmed();
    public void realmSet$confirmed(Boolean value);
}
