/*
 * Shape of a rate response: one token with name and price, and a map from key to Rates holding
 * lend and borrow rate strings.
 */
package ralvanex.defioverview.type;

import java.util.Map;

public class DefiRateData {
    public Token token;
    public Map<String, Rates> rates;

    public class Token {
        public String name;
        public String price;
    }

    public class Rates {
        public String name;
        public Rate lend;
        public Rate borrow;
    }
    public class Rate {
        public String rate;
    }
}
