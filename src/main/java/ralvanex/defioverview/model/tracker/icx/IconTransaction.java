/*
 * Holds one transaction in an ICON address's history as a Realm object, with every value stored as
 * a string. Plain getters expose the hash, the two parties, the amount, the date, the fee and the
 * state. The remaining fields are reachable only through the realmGet$ accessors. Instances live
 * in IconAddress.transactions, and IconDao deletes them through that list.
 */
package ralvanex.defioverview.model.tracker.icx;

import io.realm.RealmObject;
import io.realm.ralvanex_defioverview_model_tracker_icx_IconTransactionRealmProxyInterface;

/**
 * Declares no primary key, so identical transactions stored twice remain two separate objects.
 * Duplicates are avoided only by clearing the list first with IconDao.cleanupTransactions.
 */
public class IconTransaction extends RealmObject implements ralvanex_defioverview_model_tracker_icx_IconTransactionRealmProxyInterface {
    /**
     * Not marked as a key and given no plain getter. It is available only through realmGet$id.
     */
    public String id;
    public String txHash;
    public String fromAddr;
    public String toAddr;
    /**
     * Amount and fee keep their received text form, so callers must parse them before comparing or
     * summing.
     */
    public String amount;
    /**
     * Kept as text, not a timestamp, so ordering by this field compares strings rather than times.
     */
    public String createDate;
    public String dataType;
    public String fee;
    public String errorMsg;
    public String state;
    public String targetContractAddr;
    public String txType;

    /**
     * Read-only accessors: the class defines no plain setters, so values are written only through
     * the realmSet$ methods.
     */
    public String getTxHash() {
        return realmGet$txHash();
    }

    public String getFromAddr() {
        return realmGet$fromAddr();
    }

    public String getToAddr() {
        return realmGet$toAddr();
    }

    public String getAmount() {
        return realmGet$amount();
    }

    public String getCreateDate() {
        return realmGet$createDate();
    }

    public String getFee() {
        return realmGet$fee();
    }

    /**
     * State is returned as a raw string, and nothing here interprets it or checks errorMsg
     * alongside it.
     */
    public String getState() {
        return realmGet$state();
    }

    @Override
    public String realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$createDate() {
        return createDate;
    }

    @Override
    public String realmGet$dataType() {
        return dataType;
    }

    @Override
    public String realmGet$errorMsg() {
        return errorMsg;
    }

    @Override
    public String realmGet$fee() {
        return fee;
    }

    @Override
    public String realmGet$fromAddr() {
        return fromAddr;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$targetContractAddr() {
        return targetContractAddr;
    }

    @Override
    public String realmGet$toAddr() {
        return toAddr;
    }

    @Override
    public String realmGet$txHash() {
        return txHash;
    }

    @Override
    public String realmGet$txType() {
        return txType;
    }

    @Override
    public void realmSet$amount(String amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$createDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public void realmSet$dataType(String dataType) {
        this.dataType = dataType;
    }

    @Override
    public void realmSet$errorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public void realmSet$fee(String fee) {
        this.fee = fee;
    }

    @Override
    public void realmSet$fromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public void realmSet$targetContractAddr(String targetContractAddr) {
        this.targetContractAddr = targetContractAddr;
    }

    @Override
    public void realmSet$toAddr(String toAddr) {
        this.toAddr = toAddr;
    }

    @Override
    public void realmSet$txHash(String txHash) {
        this.txHash = txHash;
    }

    @Override
    public void realmSet$txType(String txType) {
        this.txType = txType;
    }
}
