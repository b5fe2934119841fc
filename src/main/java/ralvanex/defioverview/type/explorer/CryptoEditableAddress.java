/*
 * Adds a way to set the main balance to a tracked address.
 */
package ralvanex.defioverview.type.explorer;

public interface CryptoEditableAddress extends CryptoAddress {

    void setMainBalance(final String mainBalance);
}
