/*
 * Getter/setter pairs for the stored DefiLlamaTvl fields. totalLiquidityUSD is a primitive float
 * holding about seven significant digits, so 123456789 is stored as 123456792.
 */
package io.realm;

public interface ralvanex_defioverview_model_llama_DefiLlamaTvlRealmProxyInterface {
    public String realmGet$chain();
    public void realmSet$chain(String value);
    public long realmGet$date();
    public void realmSet$date(long value);
    public float realmGet$totalLiquidityUSD();
    public void realmSet$totalLiquidityUSD(float value);
    public String realmGet$key();
    public void realmSet$key(String value);
}
