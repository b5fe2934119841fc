package ralvanex.defioverview.model.llama;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One row per name, the primary key; gecko_id in JSON maps to geckoId.
 */
public class DefiLlamaTvlCurrent extends RealmObject {

    @PrimaryKey
    public String name;
    public Double tvl;
    public Long chainId;
    public String tokenSymbol;
    @SerializedName("gecko_id")
    public String geckoId;
    public String cmcId;

}
