/*
 * Getter/setter pairs for the stored FearAndGreedData fields. value and timestamp are primitive
 * long, so neither can be null.
 */
package io.realm;

public interface ralvanex_defioverview_model_fng_FearAndGreedDataRealmProxyInterface {
    public long realmGet$value();
    public void realmSet$value(long value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
