/*
 * Getter/setter pairs for a stored BlockScoutTx. Only nonce and timeStamp are boxed Long, and the
 * other seventeen fields are String. That includes value, the gas figures, blockNumber and
 * confirmations, which must be parsed before arithmetic or numeric sorting, since as text "9"
 * orders after "10".
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_eth_BlockScoutTxRealmProxyInterface {
    public Long realmGet$nonce();
    public void realmSet$nonce(Long value);
    public String realmGet$transactionIndex();
    public void realmSet$transactionIndex(String value);
    public String realmGet$hash();
    public void realmSet$hash(String value);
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
     * isError and txreceipt_status are text, so a check on them is a string comparison rather than
     * a boolean test.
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
    /**
     * symbol is the one field beyond those of EtcBlockScoutTx.
     */
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
}
