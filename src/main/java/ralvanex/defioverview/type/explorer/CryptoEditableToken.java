/*
 * Adds setters to CryptoToken; decimals can be set here, but CryptoToken has no getter for it.
 */
package ralvanex.defioverview.type.explorer;

public interface CryptoEditableToken extends CryptoToken {

    void setName(String name);

    void setCode(String code);

    void setBalance(String balance);

    void setValue(String value);

    void setDecimals(String decimals);

    void setContract(String contract);
}
