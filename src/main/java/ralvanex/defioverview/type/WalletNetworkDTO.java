/*
 * Declares a type with no fields or behavior of its own.
 */
package ralvanex.defioverview.type;

public class WalletNetworkDTO {
}
