package ralvanex.defioverview.model.tracker.icx;

import io.realm.RealmObject;

/**
 * Has no primary key, so the same transaction stored twice becomes two rows.
 */
public class IconTransaction extends RealmObject {
    public String id;
    public String txHash;
    public String fromAddr;
    public String toAddr;
    public String amount;
    public String createDate;
    public String dataType;
    public String fee;
    public String errorMsg;
    public String state;
    public String targetContractAddr;
    public String txType;
}
