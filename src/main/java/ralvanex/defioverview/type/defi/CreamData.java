/*
 * Shape of a response whose data field holds a Market with a list of CreamMarketData; every rate
 * arrives as a string.
 */
package ralvanex.defioverview.type.defi;

import java.util.List;

public class CreamData {
    public class CreamMarketData {
        public String name;
        public String symbol;
        public String underlyingName;
        public String underlyingSymbol;
        public String supplyRate;
        public String borrowRate;
        public String liquidityRate;
    }

    public class Market {
        public List<CreamMarketData> markets;
    }

    public Market data;
}
