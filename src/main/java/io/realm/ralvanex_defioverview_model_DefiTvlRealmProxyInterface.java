/*
 * Declares the getter and setter pairs a Realm proxy uses to read and write each persisted field
 * of the DefiTvl model: five float values and a long timestamp.
 */
package io.realm;

public interface ralvanex_defioverview_model_DefiTvlRealmProxyInterface {
    public float realmGet$btc();
    public void realmSet$btc(float value);
    public float realmGet$dai();
    public void realmSet$dai(float value);
    public float realmGet$eth();
    public void realmSet$eth(float value);
    public float realmGet$tvlEth();
    public void realmSet$tvlEth(float value);
    public float realmGet$tvlUsd();
    public void realmSet$tvlUsd(float value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
