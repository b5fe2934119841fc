/*
 * Shape of a response whose data holds markets, each with an input token name and symbol and a
 * list of rates tagged by side and type strings.
 */
package ralvanex.defioverview.type.defi;

import java.util.List;

public class GraphData {
    public static class Rates {
        public Double rate;
        public String side;
        public String type;
    }
    public static class InputToken {
        public String name;
        public String symbol;
    }
    public static class GraphMarket {
        public List<Rates> rates;
        public InputToken inputToken;
    }
    public static class GraphMarketData {
        public List<GraphMarket> markets;
    }

    public GraphMarketData data;
}
