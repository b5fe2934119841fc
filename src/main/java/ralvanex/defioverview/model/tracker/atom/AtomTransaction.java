package ralvanex.defioverview.model.tracker.atom;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AtomTransaction extends RealmObject {

    @PrimaryKey
    public String txHash;

    public String memo;
    public String fee;
    public String height;
    public Boolean status;

    /**
     * Gson fills this from the JSON key created_at and keeps it as the raw string.
     */
    @SerializedName("created_at")
    public String timestamp;
}
