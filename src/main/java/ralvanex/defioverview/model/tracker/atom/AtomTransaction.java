/*
 * Persists one Cosmos transaction, keyed by txHash, that an AtomAddress links in its transactions
 * list; the realmGet$/realmSet$ pairs read and write the public fields directly.
 */
package ralvanex.defioverview.model.tracker.atom;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_tracker_atom_AtomTransactionRealmProxyInterface;

public class AtomTransaction extends RealmObject implements ralvanex_defioverview_model_tracker_atom_AtomTransactionRealmProxyInterface {

    /**
     * Primary key, so saving an address whose list repeats a known hash updates that transaction
     * instead of duplicating it.
     */
    @PrimaryKey
    public String txHash;

    public String memo;
    public String fee;
    public String height;
    /**
     * Boxed, so it is null when no value was set.
     */
    public Boolean status;

    /**
     * Gson fills this from the JSON key created_at and it is kept as the raw string, unlike the
     * numeric AtomAddress timestamp used for cleanup.
     */
    @SerializedName("created_at")
    public String timestamp;

    @Override
    public String realmGet$fee() {
        return fee;
    }

    @Override
    public String realmGet$height() {
        return height;
    }

    @Override
    public String realmGet$memo() {
        return memo;
    }

    @Override
    public Boolean realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$txHash() {
        return txHash;
    }

    @Override
    public void realmSet$fee(String fee) {
        this.fee = fee;
    }

    @Override
    public void realmSet$height(String height) {
        this.height = height;
    }

    @Override
    public void realmSet$memo(String memo) {
        this.memo = memo;
    }

    @Override
    public void realmSet$status(Boolean status) {
        this.status = status;
    }

    @Override
    public void realmSet$timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$txHash(String txHash) {
        this.txHash = txHash;
    }
}
