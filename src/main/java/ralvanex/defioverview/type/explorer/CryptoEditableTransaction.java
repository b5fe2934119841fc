/*
 * Extends CryptoTransaction with a setter for each of its values, plus a symbol that only this
 * interface has. The timestamp setter takes a boxed Long, matching the getter.
 */
package ralvanex.defioverview.type.explorer;

public interface CryptoEditableTransaction extends CryptoTransaction {

    String getSymbol();

    void setHash(String hash);

    void setTimestamp(final Long timestamp);

    void setValue(String value);

    void setConfirms(String confirms);

    void setGasUsed(String gasUsed);

    void setGasPrice(String gasPrice);

    void setIsError(String isError);

    void setFrom(String from);

    void setTo(String to);

    void setSymbol(String symbol);
}
