/*
 * Pairs a RealTAsset with a balance amount, set either through the two-argument constructor or
 * directly on the public fields.
 */
package ralvanex.defioverview.type;

import java.math.BigDecimal;

import ralvanex.defioverview.model.defi.RealTAsset;

public class RealTData {
    public RealTAsset realTAsset;
    public BigDecimal balance;

    public RealTData() {}
    public RealTData(RealTAsset asset, BigDecimal balance) {
        realTAsset = asset;
        this.balance = balance;
    }
}
