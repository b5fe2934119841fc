/*
 * Shape of a response listing services, each a named list of markets carrying code, name and
 * Double borrow and interest rates.
 */
package ralvanex.defioverview.type.defi;

import java.util.List;

public class FixData {
    public static class Market {
        public String code;
        public String name;
        public Double borrowRate;
        public Double interestRate;
    }
    public static class Services {
        public String name;
        public List<Market> data;
    }

    public List<Services> services;
}
