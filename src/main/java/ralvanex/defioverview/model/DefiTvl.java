/*
 * Realm-persisted total-value-locked data point that Gson reads from JSON. It is keyed by
 * timestamp, so saving a point with an existing timestamp overwrites it.
 */
package ralvanex.defioverview.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DefiTvl extends RealmObject {
    @SerializedName("ETH")
    public float eth;

    @SerializedName("BTC")
    public float btc;

    @SerializedName("DAI")
    public float dai;

    @SerializedName("tvlETH")
    public float tvlEth;

    @SerializedName("tvlUSD")
    public float tvlUsd;

    @PrimaryKey
    public long timestamp;

    public DefiTvl() {
    }
}
