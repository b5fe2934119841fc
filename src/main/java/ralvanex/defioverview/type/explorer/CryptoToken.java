/*
 * Read-only token view: name, code, balance, value and contract, all Strings.
 */
package ralvanex.defioverview.type.explorer;

public interface CryptoToken {

    String getName();

    String getCode();

    String getBalance();

    String getValue();

    String getContract();
}
