package ralvanex.defioverview.model.llama;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DefiLlamaYield extends RealmObject {

    public String chain;
    public String project;
    public String symbol;
    public Double tvlUsd;
    public Double apy;
    /**
     * pool is the primary key, so saving a yield with an existing pool replaces the stored one.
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

    public DefiLlamaYield() { }
}
