/*
 * Getter/setter pairs for every stored DefiLlamaRank field, with the getter's return type matching
 * the setter's parameter type for each name. Realm's proxy for the model implements them, so each
 * call reads or writes the stored row rather than a plain Java field.
 */
package io.realm;

public interface ralvanex_defioverview_model_llama_DefiLlamaRankRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$chain();
    public void realmSet$chain(String value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    public String realmGet$slug();
    public void realmSet$slug(String value);
    /**
     * tvl, mcap, fdv and the three change fields are boxed Double, so the setters accept null for
     * a missing figure. A caller that unboxes a null one gets a NullPointerException, so check
     * before doing arithmetic.
     */
    public Double realmGet$tvl();
    public void realmSet$tvl(Double value);
    public String realmGet$cmcId();
    public void realmSet$cmcId(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$twitter();
    public void realmSet$twitter(String value);
    public String realmGet$geckoId();
    public void realmSet$geckoId(String value);
    public Double realmGet$mcap();
    public void realmSet$mcap(Double value);
    public Double realmGet$change1h();
    public void realmSet$change1h(Double value);
    public Double realmGet$change1d();
    public void realmSet$change1d(Double value);
    public Double realmGet$change7d();
    public void realmSet$change7d(Double value);
    public Double realmGet$fdv();
    public void realmSet$fdv(Double value);
    /**
     * id is kept as text and timestamp as a primitive long, so timestamp always reads back as a
     * number, with 0 where nothing was set.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
