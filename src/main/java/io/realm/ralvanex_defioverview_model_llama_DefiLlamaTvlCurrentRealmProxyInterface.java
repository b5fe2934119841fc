/*
 * Getter/setter pairs for the stored DefiLlamaTvlCurrent fields. chainId is a boxed Long and tvl a
 * boxed Double, so both setters accept null where a chain lacks that figure.
 */
package io.realm;

public interface ralvanex_defioverview_model_llama_DefiLlamaTvlCurrentRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public Long realmGet$chainId();
    public void realmSet$chainId(Long value);
    public String realmGet$cmcId();
    public void realmSet$cmcId(String value);
    public String realmGet$tokenSymbol();
    public void realmSet$tokenSymbol(String value);
    public Double realmGet$tvl();
    public void realmSet$tvl(Double value);
    public String realmGet$geckoId();
    public void realmSet$geckoId(String value);
}
