/*
 * Shape of a market response: a status flag, a venusRate string and data holding markets, with
 * every market figure kept as a string.
 */
package ralvanex.defioverview.type.defi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VenusData {
    public class Market {
        /**
         * SerializedName maps each response key onto a differently named field, so tokenAddress
         * reads address and totalSupply reads totalSupply2.
         */
        @SerializedName("address")
        public String tokenAddress;
        @SerializedName("underlyingName")
        public String name;
        @SerializedName("underlyingSymbol")
        public String symbol;
        @SerializedName("borrowApy")
        public String borrowRate;
        @SerializedName("supplyApy")
        public String supplyRate;
        @SerializedName("totalSupply2")
        public String totalSupply;
        @SerializedName("totalBorrows2")
        public String totalBorrow;
    }
    public class VenusValues {
        public List<Market> markets;
    }

    public Boolean status;
    public String venusRate;
    public VenusData.VenusValues data;
}
