/*
 * One fear-and-greed index point, stored in Realm with the timestamp as primary key, so one point
 * exists per timestamp. The label is read from the value_classification key when deserialized with
 * Gson. The realmGet$ and realmSet$ methods read and write the public fields directly.
 */
package ralvanex.defioverview.model.fng;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_fng_FearAndGreedDataRealmProxyInterface;

public class FearAndGreedData extends RealmObject implements ralvanex_defioverview_model_fng_FearAndGreedDataRealmProxyInterface {

    @PrimaryKey
    public long timestamp;
    public long value;
    @SerializedName("value_classification")
    public String label;

    public FearAndGreedData() {
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public long realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$value(long value) {
        this.value = value;
    }
}
