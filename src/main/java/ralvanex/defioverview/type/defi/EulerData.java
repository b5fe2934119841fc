/*
 * Shape of a response whose data lists assets with id, name, symbol, decimals, supply and borrow
 * APY and update time, boxed so missing values stay null.
 */
package ralvanex.defioverview.type.defi;

import java.util.List;

public class EulerData {
    public EulerGraphData data;

    public static class EulerGraphData {
        public List<EulerAsset> assets;
    }

    public static class EulerAsset {
        public String id;
        public String name;
        public String symbol;
        public Integer decimals;
        public Double supplyAPY;
        public Double borrowAPY;
        public Long updatedTimestamp;
    }
}
