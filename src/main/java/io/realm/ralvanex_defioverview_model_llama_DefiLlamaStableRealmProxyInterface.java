/*
 * Getter/setter pairs for the stored DefiLlamaStable fields. Numeric values use boxed Double, so
 * each can be set to null on its own, and text fields hold the names, peg details and identifiers.
 */
package io.realm;

public interface ralvanex_defioverview_model_llama_DefiLlamaStableRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$coingeckoId();
    public void realmSet$coingeckoId(String value);
    public Double realmGet$price();
    public void realmSet$price(Double value);
    public String realmGet$pegType();
    public void realmSet$pegType(String value);
    public String realmGet$pegMechanism();
    public void realmSet$pegMechanism(String value);
    /**
     * Current circulation and its previous day, week and month values are four separate fields.
     * Any change over a period must be worked out by the caller from two of them. For example,
     * circulating 110 and circulatingPrevWeek 100 give a weekly change of 10.
     */
    public Double realmGet$circulating();
    public void realmSet$circulating(Double value);
    public Double realmGet$circulatingPrevDay();
    public void realmSet$circulatingPrevDay(Double value);
    public Double realmGet$circulatingPrevWeek();
    public void realmSet$circulatingPrevWeek(Double value);
    public Double realmGet$circulatingPrevMonth();
    public void realmSet$circulatingPrevMonth(Double value);
    /**
     * chains is one String rather than a list, so several chains have to be packed into a single
     * text value and split again when read.
     */
    public String realmGet$chains();
    public void realmSet$chains(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
}
