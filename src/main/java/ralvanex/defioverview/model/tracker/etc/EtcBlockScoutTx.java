/*
 * Persists one transaction record as a Realm object and exposes part of it through the
 * CryptoTransaction getters. Every interface getter reads through the matching realmGet$ accessor
 * rather than the public field, so a Realm proxy subclass that overrides those accessors supplies
 * the stored value in place of the plain Java field. On an unmanaged instance the
 * realmGet$/realmSet$ pairs simply read and write the fields. Amounts, hashes and counters are
 * kept as strings, and only timeStamp and nonce are Long, so callers must parse values themselves.
 */
package ralvanex.defioverview.model.tracker.etc;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_etc_EtcBlockScoutTxRealmProxyInterface;

import ralvanex.defioverview.type.explorer.CryptoTransaction;

public class EtcBlockScoutTx extends RealmObject implements CryptoTransaction,
        ralvanex_defioverview_model_tracker_etc_EtcBlockScoutTxRealmProxyInterface {
    public String hash;
    public String blockNumber;
    /**
     * Boxed Long, so it can be null; getTimestamp passes that null straight through to the caller.
     */
    public Long timeStamp;
    public String to;
    /**
     * Kept exactly as received; getIsError returns it without turning it into a boolean.
     */
    public String isError;
    public String from;
    public String gas;
    /**
     * Amount as text; no decimal or unit conversion happens anywhere in this class.
     */
    public String value;
    /**
     * The second non-string field; like blockNumber, gas and input, it is reachable only through
     * its raw accessor, since the CryptoTransaction getters leave it out.
     */
    public Long nonce;
    public String input;
    public String blockHash;
    public String transactionIndex;
    public String gasPrice;
    public String gasUsed;
    public String cumulativeGasUsed;
    public String confirmations;
    public String contractAddress;
    public String txreceipt_status;

    /**
     * When the instance is a RealmObjectProxy subclass, the object context is injected during
     * construction; a plain instance skips this and stays unmanaged.
     */
    public EtcBlockScoutTx(){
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
        return realmGet$from();
    }

    @Override
    public String getTo() {
        return realmGet$to();
    }

    @Override
    public String getValue() {
        return realmGet$value();
    }

    @Override
    public String getGasUsed() {
        return realmGet$gasUsed();
    }

    @Override
    public String getGasPrice() {
        return realmGet$gasPrice();
    }

    @Override
    public Long getTimestamp() {
        return realmGet$timeStamp();
    }

    /**
     * Maps the interface's name getConfirms onto the confirmations field.
     */
    @Override
    public String getConfirms() {
        return realmGet$confirmations();
    }

    @Override
    public String getIsError() {
        return realmGet$isError();
    }

    /**
     * The raw accessors below implement the proxy interface; on an unmanaged instance each one is
     * a direct field read with no validation.
     */
    @Override
    public String realmGet$blockHash() {
        return blockHash;
    }

    @Override
    public String realmGet$blockNumber() {
        return blockNumber;
    }

    @Override
    public String realmGet$confirmations() {
        return confirmations;
    }

    @Override
    public String realmGet$contractAddress() {
        return contractAddress;
    }

    @Override
    public String realmGet$cumulativeGasUsed() {
        return cumulativeGasUsed;
    }

    @Override
    public String realmGet$from() {
        return from;
    }

    @Override
    public String realmGet$gas() {
        return gas;
    }

    @Override
    public String realmGet$gasPrice() {
        return gasPrice;
    }

    @Override
    public String realmGet$gasUsed() {
        return gasUsed;
    }

    @Override
    public String realmGet$hash() {
        return hash;
    }

    @Override
    public String realmGet$input() {
        return input;
    }

    @Override
    public String realmGet$isError() {
        return isError;
    }

    @Override
    public Long realmGet$nonce() {
        return nonce;
    }

    @Override
    public Long realmGet$timeStamp() {
        return timeStamp;
    }

    @Override
    public String realmGet$to() {
        return to;
    }

    @Override
    public String realmGet$transactionIndex() {
        return transactionIndex;
    }

    @Override
    public String realmGet$txreceipt_status() {
        return txreceipt_status;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    /**
     * Setters store the reference as given, null included; on an unmanaged instance the change
     * lives only in this Java object until it is written to a Realm.
     */
    @Override
    public void realmSet$blockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    @Override
    public void realmSet$blockNumber(String blockNumber) {
        this.blockNumber = blockNumber;
    }

    @Override
    public void realmSet$confirmations(String confirmations) {
        this.confirmations = confirmations;
    }

    @Override
    public void realmSet$contractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    @Override
    public void realmSet$cumulativeGasUsed(String cumulativeGasUsed) {
        this.cumulativeGasUsed = cumulativeGasUsed;
    }

    @Override
    public void realmSet$from(String from) {
        this.from = from;
    }

    @Override
    public void realmSet$gas(String gas) {
        this.gas = gas;
    }

    @Override
    public void realmSet$gasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    @Override
    public void realmSet$gasUsed(String gasUsed) {
        this.gasUsed = gasUsed;
    }

    @Override
    public void realmSet$hash(String hash) {
        this.hash = hash;
    }

    @Override
    public void realmSet$input(String input) {
        this.input = input;
    }

    @Override
    public void realmSet$isError(String isError) {
        this.isError = isError;
    }

    @Override
    public void realmSet$nonce(Long nonce) {
        this.nonce = nonce;
    }

    @Override
    public void realmSet$timeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void realmSet$to(String to) {
        this.to = to;
    }

    @Override
    public void realmSet$transactionIndex(String transactionIndex) {
        this.transactionIndex = transactionIndex;
    }

    @Override
    public void realmSet$txreceipt_status(String txreceipt_status) {
        this.txreceipt_status = txreceipt_status;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
