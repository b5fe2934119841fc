/*
 * Describes one exchange with its identity fields and a list of tickers quoting a market and
 * asset.
 */
package ralvanex.defioverview.type;

import java.util.List;

public class ExchangeData {
    public String country;
    public String name;
    public String id;
    public String founded;
    public List<Ticker> tickers;

    public class Ticker {
        public String market;
        public String asset;
        /**
         * Prices, volume and timestamp are boxed types, so a value the data leaves out stays null
         * rather than zero.
         */
        public Double high;
        public Double low;
        public Double last;
        public Double bid;
        public Double ask;
        public Double volume;
        public Long timestamp;
    }
}
