/*
 * A Realm object for one transaction of an xDai address. It is exposed through CryptoTransaction
 * by getters that return the stored fields unchanged, with getConfirms mapping to confirmations.
 * Most values, including block numbers, gas figures and value, are Strings, while nonce and
 * timeStamp are Longs. Unlike the address and token classes, it declares no realmGet$/realmSet$
 * accessors.
 */
package ralvanex.defioverview.model.tracker.xdai;

import io.realm.RealmObject;

import ralvanex.defioverview.type.explorer.CryptoTransaction;

public class XdaiBlockScoutTx
        extends RealmObject
        implements CryptoTransaction {

    public String blockHash;

    public String blockNumber;

    public String confirmations;

    public String contractAddress;

    public String cumulativeGasUsed;

    public String from;

    public String gas;

    public String gasPrice;

    public String gasUsed;

    public String hash;

    public String input;

    /**
     * Stored as text and passed through by getIsError without interpretation.
     */
    public String isError;

    public Long nonce;

    /**
     * Boxed Long, so getTimestamp can return null. This differs from
     * XdaiBlockScoutAddress.getTimestamp, which unboxes.
     */
    public Long timeStamp;

    public String to;

    public String transactionIndex;

    public String txreceipt_status;

    public String value;


    @Override
    public String getHash() {
        return hash;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getGasUsed() {
        return gasUsed;
    }

    @Override
    public String getGasPrice() {
        return gasPrice;
    }

    @Override
    public Long getTimestamp() {
        return timeStamp;
    }

    @Override
    public String getConfirms() {
        return confirmations;
    }

    @Override
    public String getIsError() {
        return isError;
    }
}
