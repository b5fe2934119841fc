/*
 * Getter/setter pairs for a stored DefiLlamaYieldFilter, made of a key string and a json string
 * value.
 */
package io.realm;

public interface ralvanex_defioverview_model_llama_DefiLlamaYieldFilterRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$json();
    public void realmSet$json(String value);
}
