/*
 * Figures for one market segment: a total, plus the name, value and percentage of the dominant
 * entry, read from snake_case JSON keys.
 */
package ralvanex.defioverview.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class DefiMarketDataValue extends RealmObject {
    public Double total;

    @SerializedName("dominance_value")
    public Double dominanceValue;

    @SerializedName("dominance_pct")
    public Double dominancePct;

    @SerializedName("dominance_name")
    public String dominanceName;

    public DefiMarketDataValue() {
    }
}
