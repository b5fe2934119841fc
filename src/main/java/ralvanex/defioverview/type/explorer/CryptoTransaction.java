/*
 * Read-only transaction view. Every value but the timestamp is a String, including the gas figures
 * and the error flag.
 */
package ralvanex.defioverview.type.explorer;

public interface CryptoTransaction {

    String getHash();

    Long getTimestamp();

    String getValue();

    String getConfirms();

    String getGasUsed();

    String getGasPrice();

    String getIsError();

    String getFrom();

    String getTo();
}
