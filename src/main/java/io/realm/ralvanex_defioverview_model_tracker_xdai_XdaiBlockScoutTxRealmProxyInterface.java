/*
 * Declares the paired getters and setters through which Realm reads and writes a stored xDai
 * transaction. Its fields cover block position, parties, value, gas figures, status and input
 * data.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_xdai_XdaiBlockScoutTxRealmProxyInterface {
    public String realmGet$blockNumber();
    public void realmSet$blockNumber(String value);
    /**
     * Only timeStamp and nonce are numeric (boxed Long, so nullable); every other field, including
     * gas and value amounts, is kept as a String.
     */
    public Long realmGet$timeStamp();
    public void realmSet$timeStamp(Long value);
    public String realmGet$hash();
    public void realmSet$hash(String value);
    public Long realmGet$nonce();
    public void realmSet$nonce(Long value);
    public String realmGet$blockHash();
    public void realmSet$blockHash(String value);
    public String realmGet$transactionIndex();
    public void realmSet$transactionIndex(String value);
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
    /**
     * The error and receipt-status flags are Strings, not booleans, so any caller testing them
     * must compare text.
     */
    public String realmGet$isError();
    public void realmSet$isError(String value);
    public String realmGet$txreceipt_status();
    public void realmSet$txreceipt_status(String value);
    public String realmGet$input();
    public void realmSet$input(String value);
    public String realmGet$contractAddress();
    public void realmSet$contractAddress(String value);
    public String realmGet$cumulativeGasUsed();
    public void realmSet$cumulativeGasUsed(String value);
    public String realmGet$gasUsed();
    public void realmSet$gasUsed(String value);
    /**
     * Confirmations is also a String, so any count comparison needs parsing first.
     */
    public String realmGet$confirmations();
    public void realmSet$confirmations(String value);
}
