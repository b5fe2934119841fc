/*
 * Realm model for one yield pool, keyed by its pool identifier, so an upsert with an existing pool
 * replaces that row. Numeric and flag fields are boxed, so a missing value stays null instead of
 * becoming 0 or false. The realmGet$ and realmSet$ methods implement the Realm proxy interface by
 * reading and writing the public fields directly.
 */
package ralvanex.defioverview.model.llama;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface;

public class DefiLlamaYield extends RealmObject implements ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface {

    public String chain;
    public String project;
    public String symbol;
    public Double tvlUsd;
    public Double apy;
    /**
     * Primary key: it must be non-null and unique, and two yields with the same pool collapse into
     * one row on copyToRealmOrUpdate.
     */
    @PrimaryKey
    public String pool;
    public Double apyReward;
    public Boolean stablecoin;
    public String ilRisk;
    public Double apyPct1D;
    public Double apyPct7D;
    public Double apyPct30D;
    public String exposure;
    public Double apyBase;

    /**
     * Realm builds objects through a public no-argument constructor, so this must stay even if
     * other constructors are added.
     */
    public DefiLlamaYield() { }

    /**
     * Returns the stored field as is, which can be null because the type is boxed.
     */
    @Override
    public Double realmGet$apy() {
        return apy;
    }

    @Override
    public Double realmGet$apyBase() {
        return apyBase;
    }

    @Override
    public Double realmGet$apyPct1D() {
        return apyPct1D;
    }

    @Override
    public Double realmGet$apyPct30D() {
        return apyPct30D;
    }

    @Override
    public Double realmGet$apyPct7D() {
        return apyPct7D;
    }

    @Override
    public Double realmGet$apyReward() {
        return apyReward;
    }

    @Override
    public String realmGet$chain() {
        return chain;
    }

    @Override
    public String realmGet$exposure() {
        return exposure;
    }

    @Override
    public String realmGet$ilRisk() {
        return ilRisk;
    }

    @Override
    public String realmGet$pool() {
        return pool;
    }

    @Override
    public String realmGet$project() {
        return project;
    }

    @Override
    public Boolean realmGet$stablecoin() {
        return stablecoin;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    @Override
    public Double realmGet$tvlUsd() {
        return tvlUsd;
    }

    /**
     * Each setter assigns the field with no checks, so nulls and any numeric range pass straight
     * through.
     */
    @Override
    public void realmSet$apy(Double apy) {
        this.apy = apy;
    }

    @Override
    public void realmSet$apyBase(Double apyBase) {
        this.apyBase = apyBase;
    }

    @Override
    public void realmSet$apyPct1D(Double apyPct1D) {
        this.apyPct1D = apyPct1D;
    }

    @Override
    public void realmSet$apyPct30D(Double apyPct30D) {
        this.apyPct30D = apyPct30D;
    }

    @Override
    public void realmSet$apyPct7D(Double apyPct7D) {
        this.apyPct7D = apyPct7D;
    }

    @Override
    public void realmSet$apyReward(Double apyReward) {
        this.apyReward = apyReward;
    }

    @Override
    public void realmSet$chain(String chain) {
        this.chain = chain;
    }

    @Override
    public void realmSet$exposure(String exposure) {
        this.exposure = exposure;
    }

    @Override
    public void realmSet$ilRisk(String ilRisk) {
        this.ilRisk = ilRisk;
    }

    /**
     * This writes the primary key field, so a new value identifies a different row on the next
     * upsert.
     */
    @Override
    public void realmSet$pool(String pool) {
        this.pool = pool;
    }

    @Override
    public void realmSet$project(String project) {
        this.project = project;
    }

    @Override
    public void realmSet$stablecoin(Boolean stablecoin) {
        this.stablecoin = stablecoin;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void realmSet$tvlUsd(Double tvlUsd) {
        this.tvlUsd = tvlUsd;
    }
}
