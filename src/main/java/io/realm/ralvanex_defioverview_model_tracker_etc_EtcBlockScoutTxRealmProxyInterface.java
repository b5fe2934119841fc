/*
 * Getter/setter pairs for a stored EtcBlockScoutTx. Only nonce and timeStamp are boxed Long, and
 * the other sixteen fields are String. That includes value, the gas figures, blockNumber and
 * confirmations, so any arithmetic or numeric ordering on them needs parsing first.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_etc_EtcBlockScoutTxRealmProxyInterface {
    public Long realmGet$nonce();
    public void realmSet$nonce(Long value);
    public String realmGet$transactionIndex();
    public void realmSet$transactionIndex(String value);
    public String realmGet$hash();
    public void realmSet$hash(String value);
    /**
     * The names from and to are used exactly as they stand.
     */
    public String realmGet$from();
    public void realmSet$from(String value);
    public String realmGet$to();
    public void realmSet$to(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$gas();
    public void realmSet$gas(String value);
    public String realmGet$gasPrice();
    public void realmSet$gasPrice(String value);
    public String realmGet$input();
    public void realmSet$input(String value);
    public String realmGet$contractAddress();
    public void realmSet$contractAddress(String value);
    public String realmGet$cumulativeGasUsed();
    public void realmSet$cumulativeGasUsed(String value);
    public String realmGet$gasUsed();
    public void realmSet$gasUsed(String value);
    /**
     * isError and txreceipt_status are kept as String rather than Boolean, so a check on them
     * compares text.
     */
    public String realmGet$isError();
    public void realmSet$isError(String value);
    public String realmGet$txreceipt_status();
    public void realmSet$txreceipt_status(String value);
    public Long realmGet$timeStamp();
    public void realmSet$timeStamp(Long value);
    public String realmGet$blockNumber();
    public void realmSet$blockNumber(String value);
    public String realmGet$blockHash();
    public void realmSet$blockHash(String value);
    public String realmGet$confirmations();
    public void realmSet$confirmations(String value);
}
