/*
 * Realm model for one Bitcoin transaction, kept in a BtcAddress's transactions list and exposed
 * through the CryptoTransaction interface. The interface's getters carry names such as from, to
 * and gas, so each one maps a Bitcoin field onto them: inputs and outputs become from and to,
 * balanceDiff the value, fee the gas used, blockTime the timestamp, and the double-spend flag the
 * error marker. The class declares no primary key, and BitcoinDao removes these rows through the
 * owning address's list.
 */
package ralvanex.defioverview.model.tracker.btc;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface;

import ralvanex.defioverview.type.explorer.CryptoTransaction;

public class BtcTx extends RealmObject implements CryptoTransaction,
        ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface {
    /**
     * Kept as text like most amounts here; getValue and getBalanceDiff pass it through without
     * parsing.
     */
    public String balanceDiff;
    public String blockHash;
    public String blockHeight;

    /**
     * getTimestamp returns this boxed value as it is, so callers may receive null.
     */
    public Long blockTime;
    public String confirmations;
    /**
     * getIsError unboxes this, so it must be set before that call.
     */
    public Boolean doubleSpend;
    public String fee;
    public String hash;

    public String inputs;
    public String outputs;
    public Boolean segwit;

    public BtcTx() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getHash() {
        return realmGet$hash();
    }

    @Override
    public String getFrom() {
        // inputs is a single String field and is returned whole as the from value; outputs are
        // handled the same way for to.
        return realmGet$inputs();
    }

    @Override
    public String getTo() {
        return realmGet$outputs();
    }

    @Override
    public String getValue() {
        return realmGet$balanceDiff();
    }

    @Override
    public String getGasUsed() {
        return realmGet$fee();
    }

    @Override
    public Long getTimestamp() {
        return realmGet$blockTime();
    }

    @Override
    public String getConfirms() {
        return realmGet$confirmations();
    }

    @Override
    public String getIsError() {
        // Maps true to "1" and false to "0"; a null doubleSpend throws NullPointerException on
        // unboxing.
        return realmGet$doubleSpend() ? "1" : "0";
    }

    @Override
    public String getGasPrice() {
        // A constant "1" that does not depend on the transaction; a caller that multiplies
        // getGasUsed by it gets the fee value unchanged.
        return "1";
    }

    @Override
    public String realmGet$balanceDiff() {
        return balanceDiff;
    }

    @Override
    public String realmGet$blockHash() {
        return blockHash;
    }

    @Override
    public String realmGet$blockHeight() {
        return blockHeight;
    }

    @Override
    public Long realmGet$blockTime() {
        return blockTime;
    }

    @Override
    public String realmGet$confirmations() {
        return confirmations;
    }

    @Override
    public Boolean realmGet$doubleSpend() {
        return doubleSpend;
    }

    @Override
    public String realmGet$fee() {
        return fee;
    }

    @Override
    public String realmGet$hash() {
        return hash;
    }

    @Override
    public String realmGet$inputs() {
        return inputs;
    }

    @Override
    public String realmGet$outputs() {
        return outputs;
    }

    @Override
    public Boolean realmGet$segwit() {
        return segwit;
    }

    @Override
    public void realmSet$balanceDiff(String balanceDiff) {
        this.balanceDiff = balanceDiff;
    }

    @Override
    public void realmSet$blockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    @Override
    public void realmSet$blockHeight(String blockHeight) {
        this.blockHeight = blockHeight;
    }

    @Override
    public void realmSet$blockTime(Long blockTime) {
        this.blockTime = blockTime;
    }

    @Override
    public void realmSet$confirmations(String confirmations) {
        this.confirmations = confirmations;
    }

    @Override
    public void realmSet$doubleSpend(Boolean doubleSpend) {
        this.doubleSpend = doubleSpend;
    }

    @Override
    public void realmSet$fee(String fee) {
        this.fee = fee;
    }

    @Override
    public void realmSet$hash(String hash) {
        this.hash = hash;
    }

    @Override
    public void realmSet$inputs(String inputs) {
        this.inputs = inputs;
    }

    @Override
    public void realmSet$outputs(String outputs) {
        this.outputs = outputs;
    }

    @Override
    public void realmSet$segwit(Boolean segwit) {
        this.segwit = segwit;
    }

    /**
     * Returns the same value as getValue.
     */
    public String getBalanceDiff() {
        return realmGet$balanceDiff();
    }

    public void setBalanceDiff(String balanceDiff) {
        realmSet$balanceDiff(balanceDiff);
    }

    public void setBlockHash(String blockHash) {
        realmSet$blockHash(blockHash);
    }

    public String getBlockHeight() {
        return realmGet$blockHeight();
    }

    public void setBlockHeight(String blockHeight) {
        realmSet$blockHeight(blockHeight);
    }

    public void setBlockTime(Long blockTime) {
        realmSet$blockTime(blockTime);
    }

    public void setConfirmations(String confirmations) {
        realmSet$confirmations(confirmations);
    }

    /**
     * Unlike getIsError, this returns the boxed flag, so null stays null.
     */
    public Boolean getDoubleSpend() {
        return realmGet$doubleSpend();
    }

    public void setDoubleSpend(Boolean doubleSpend) {
        realmSet$doubleSpend(doubleSpend);
    }

    /**
     * Returns the same value that getGasUsed reports.
     */
    public String getFee() {
        return realmGet$fee();
    }

    public void setFee(String fee) {
        realmSet$fee(fee);
    }

    public void setHash(String hash) {
        realmSet$hash(hash);
    }

    /**
     * Returns the same string as getFrom.
     */
    public String getInputs() {
        return realmGet$inputs();
    }

    public void setInputs(String inputs) {
        realmSet$inputs(inputs);
    }

    public String getOutputs() {
        return realmGet$outputs();
    }

    public void setOutputs(String outputs) {
        realmSet$outputs(outputs);
    }
}
