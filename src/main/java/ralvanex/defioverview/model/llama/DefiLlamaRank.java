package ralvanex.defioverview.model.llama;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Gson fills the fields, with SerializedName mapping the snake_case JSON keys.
 */
public class DefiLlamaRank extends RealmObject {
    /**
     * DefiLlamaDao.getRank looks ranks up by this field.
     */
    @PrimaryKey
    public String id;
    public String category;
    public Double fdv;
    @SerializedName("gecko_id")
    public String geckoId;
    public Double mcap;
    public Double tvl;
    @SerializedName("change_1h")
    public Double change1h;
    @SerializedName("change_1d")
    public Double change1d;
    @SerializedName("change_7d")
    public Double change7d;
    public long timestamp;
    public String name;
    public String address;
    public String description;
    public String url;
    public String chain;
    public String logo;
    public String slug;
    public String twitter;
    public String cmcId;
}
