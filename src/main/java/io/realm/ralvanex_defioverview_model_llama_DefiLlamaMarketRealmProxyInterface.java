/*
 * Getter/setter pairs for the stored DefiLlamaMarket fields. value is a boxed Double that the
 * setter accepts as null, while timestamp is a primitive long.
 */
package io.realm;

public interface ralvanex_defioverview_model_llama_DefiLlamaMarketRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public Double realmGet$value();
    public void realmSet$value(Double value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
