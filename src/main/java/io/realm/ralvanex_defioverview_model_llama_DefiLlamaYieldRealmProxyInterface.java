package io.realm;

/**
 * Getter/setter pairs for the stored DefiLlamaYield fields. The pool, chain, project and symbol
 * text comes first, followed by risk and exposure labels and then the numeric figures. Realm's
 * proxy for the model implements each pair against the stored row.
 */
public interface ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface {
    public String realmGet$pool();
    public void realmSet$pool(String value);
    public String realmGet$chain();
    public void realmSet$chain(String value);
    public String realmGet$project();
    public void realmSet$project(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$ilRisk();
    public void realmSet$ilRisk(String value);
    public String realmGet$exposure();
    public void realmSet$exposure(String value);
    /**
     * stablecoin is a boxed Boolean, so it can hold null besides true and false. Callers should
     * not treat null as false without deciding to do so.
     */
    public Boolean realmGet$stablecoin();
    public void realmSet$stablecoin(Boolean value);
    /**
     * Every figure from tvlUsd through apyReward is a boxed Double and may be null independently
     * of the others. Unboxing a null one throws a NullPointerException.
     */
    public Double realmGet$tvlUsd();
    public void realmSet$tvlUsd(Double value);
    public Double realmGet$apy();
    public void realmSet$apy(Double value);
    public Double realmGet$apyPct1D();
    public void realmSet$apyPct1D(Double value);
    public Double realmGet$apyPct7D();
    public void realmSet$apyPct7D(Double value);
    public Double realmGet$apyPct30D();
    public void realmSet$apyPct30D(Double value);
    public Double realmGet$apyBase();
    public void realmSet$apyBase(Double value);
    public Double realmGet$apyReward();
    public void realmSet$apyReward(Double value);
}
