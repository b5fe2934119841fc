/*
 * One balance with optional price and token metadata; each may be null.
 */
package ralvanex.defioverview.type.explorer;

public class EthplorerBalance {

    public Double balance;
    public EthplorerPrice price;
    public EthplorerToken tokenInfo;

}
