package ralvanex.defioverview.model.llama;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Gson fills this, mapping the JSON key gecko_id onto coingeckoId.
 */
public class DefiLlamaStable extends RealmObject {

    @PrimaryKey
    public String id;
    public String name;
    public String symbol;
    @SerializedName("gecko_id")
    public String coingeckoId;
    public String pegType;
    public String pegMechanism;
    public Double circulating;
    public Double circulatingPrevDay;
    public Double circulatingPrevWeek;
    public Double circulatingPrevMonth;
    public Double price;
    /**
     * Stored as a single string, so queries cannot filter on individual chains.
     */
    public String chains;

}
