package ralvanex.defioverview.model.fng;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FearAndGreedData extends RealmObject {

    @PrimaryKey
    public long timestamp;
    public long value;
    /**
     * Maps the JSON field value_classification onto label.
     */
    @SerializedName("value_classification")
    public String label;

    public FearAndGreedData() {
    }
}
