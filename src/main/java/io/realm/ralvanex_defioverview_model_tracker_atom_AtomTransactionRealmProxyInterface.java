/*
 * Getter/setter pairs for a stored AtomTransaction. height, timestamp and fee are kept as text
 * rather than numbers, and status is a boxed Boolean that may be null.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_atom_AtomTransactionRealmProxyInterface {
    public String realmGet$txHash();
    public void realmSet$txHash(String value);
    public String realmGet$height();
    public void realmSet$height(String value);
    public String realmGet$timestamp();
    public void realmSet$timestamp(String value);
    public String realmGet$fee();
    public void realmSet$fee(String value);
    public String realmGet$memo();
    public void realmSet$memo(String value);
    public Boolean realmGet$status();
    public void realmSet$status(Boolean value);
}
