/*
 * Address reply: the ETH balance sits under the key ETH, and token balances are held in a list of
 * the same type.
 */
package ralvanex.defioverview.type.explorer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EthplorerAddress {

    public String address;
    @SerializedName("ETH")
    public EthplorerBalance eth;
    public List<EthplorerBalance> tokens;

}
