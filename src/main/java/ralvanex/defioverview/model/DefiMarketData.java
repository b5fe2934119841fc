/*
 * Realm-persisted market snapshot that Gson fills from JSON, with one DefiMarketDataValue per
 * market segment. SerializedName maps each capitalized JSON key, such as "DEXes", to its lowercase
 * field.
 */
package ralvanex.defioverview.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DefiMarketData extends RealmObject {
    /**
     * Upserts replace the row with the same key, so snapshots that keep the default 0 all land in
     * one row.
     */
    @PrimaryKey
    public int primaryKey;

    @SerializedName("All")
    public DefiMarketDataValue all;

    @SerializedName("Lending")
    public DefiMarketDataValue lending;

    @SerializedName("Assets")
    public DefiMarketDataValue assets;

    @SerializedName("Payments")
    public DefiMarketDataValue payments;

    @SerializedName("Derivatives")
    public DefiMarketDataValue derivatives;

    @SerializedName("DEXes")
    public DefiMarketDataValue dexes;

    public DefiMarketData() {
    }
}
