/*
 * Persists one transaction from an address's transactions list and lets callers both read and fill
 * it through CryptoEditableTransaction. Every interface getter and setter routes through the
 * matching realmGet$/realmSet$ accessor, so a Realm proxy subclass can supply or store the value
 * in place of the plain field. Some interface names differ from the storage names: timestamp maps
 * to timeStamp, and confirms maps to confirmations. Beyond the transaction fields it stores a
 * symbol, and getSymbol falls back to "ETH" when none is set. Rows have no primary key and are
 * deleted by BlockScoutDao through the owning address.
 */
package ralvanex.defioverview.model.tracker.eth;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_eth_BlockScoutTxRealmProxyInterface;

import ralvanex.defioverview.type.explorer.CryptoEditableTransaction;

public class BlockScoutTx extends RealmObject implements CryptoEditableTransaction,
        ralvanex_defioverview_model_tracker_eth_BlockScoutTxRealmProxyInterface {
    public String hash;
    public String blockHash;
    public String blockNumber;
    /**
     * Boxed so it may be null; getTimestamp and setTimestamp pass null through unchanged.
     */
    public Long timeStamp;
    public Long nonce;
    public String from;
    public String to;
    public String value;
    public String gas;
    public String gasPrice;
    public String gasUsed;
    public String transactionIndex;
    public String cumulativeGasUsed;
    /**
     * Stored as received; getIsError and setIsError pass it through without interpretation.
     */
    public String isError;
    public String txreceipt_status;
    /**
     * Read and written through getConfirms and setConfirms.
     */
    public String confirmations;
    public String contractAddress;
    public String input;

    /**
     * Symbol of the moved asset; when null, getSymbol reports "ETH".
     */
    public String symbol;

    /**
     * When the instance is a RealmObjectProxy subclass, the object context is injected during
     * construction; a plain instance skips this and stays unmanaged.
     */
    public BlockScoutTx(){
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

    @Override
    public String getConfirms() {
        return realmGet$confirmations();
    }

    @Override
    public String getIsError() {
        return realmGet$isError();
    }

    /**
     * A null symbol reads as "ETH", and any other value is returned as stored. For example, a row
     * with symbol null reads as ETH, while a row with symbol XYZ reads as XYZ.
     */
    @Override
    public String getSymbol() {
        return realmGet$symbol() == null ? "ETH" : realmGet$symbol();
    }

    /**
     * Setters write through realmSet$; on a managed instance that must happen inside a write
     * transaction, while on an unmanaged one it changes only the field until the object is saved.
     */
    @Override
    public void setHash(String hash) {
        realmSet$hash(hash);
    }

    @Override
    public void setFrom(String from) {
        realmSet$from(from);
    }

    @Override
    public void setTo(String to) {
        realmSet$to(to);
    }

    @Override
    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public void setGasUsed(String gasUsed) {
        realmSet$gasUsed(gasUsed);
    }

    @Override
    public void setGasPrice(String gasPrice) {
        realmSet$gasPrice(gasPrice);
    }

    /**
     * Stores into timeStamp, the field name used by storage.
     */
    @Override
    public void setTimestamp(Long timestamp) {
        realmSet$timeStamp(timestamp);
    }

    /**
     * Stores into confirmations, the field name used by storage.
     */
    @Override
    public void setConfirms(String confirms) {
        realmSet$confirmations(confirms);
    }

    @Override
    public void setIsError(String isError) {
        realmSet$isError(isError);
    }

    @Override
    public void setSymbol(String symbol) {
        realmSet$symbol(symbol);
    }

    /**
     * Raw accessors for the proxy interface; on an unmanaged instance each one reads or writes its
     * field directly.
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

    /**
     * Nonce has no interface getter, so this accessor is the only way to read it.
     */
    @Override
    public Long realmGet$nonce() {
        return nonce;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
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

    /**
     * Writing null here makes getSymbol report "ETH" again.
     */
    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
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
