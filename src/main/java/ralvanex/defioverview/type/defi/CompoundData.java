/*
 * Shape of a market list under the cToken key, each market with name, symbol, token address and
 * four figures wrapped in objects holding a value string.
 */
package ralvanex.defioverview.type.defi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompoundData {
    public List<Market> cToken;

    /**
     * Wraps one value string and is reused for total supply and total borrow as well as the two
     * rates.
     */
    public class Rate {
        public String value;
    }
    public class Market {
        /**
         * Each SerializedName maps a snake_case key onto the Java field, so name is read from
         * underlying_name.
         */
        @SerializedName("underlying_name")
        public String name;

        @SerializedName("underlying_symbol")
        public String symbol;

        @SerializedName("token_address")
        public String tokenAddress;

        @SerializedName("supply_rate")
        public Rate supplyRate;

        @SerializedName("borrow_rate")
        public Rate borrowRate;

        @SerializedName("total_supply")
        public Rate totalSupply;

        @SerializedName("total_borrows")
        public Rate totalBorrow;
    }
}
