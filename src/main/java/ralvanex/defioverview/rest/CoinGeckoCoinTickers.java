/*
 * Gson maps a coin tickers response onto these public fields. The outer object holds a name and a
 * list of tickers, and each ticker nests its market and two converted values. Annotated fields
 * take their JSON key from the annotation rather than from the field name.
 */
package ralvanex.defioverview.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinGeckoCoinTickers {

    public static class Ticker {
        public String base;
        public String target;
        public Market market;
        @SerializedName("is_stale")
        public Boolean stale;
        @SerializedName("last_fetch_at")
        public String lastFetch;
        @SerializedName("bid_ask_spread_percentage")
        public String spreadPercent;
        @SerializedName("trust_score")
        public String trust;
        @SerializedName("coin_id")
        public String coinId;

        @SerializedName("converted_last")
        public Converted convertedLast;

        @SerializedName("converted_volume")
        public Converted convertedVolume;
    }

    public static class Market {
        public String name;
        public String logo;
        public String identifier;
    }

    public static class Converted {
        public String btc;
        public String eth;
        /**
         * Only the usd amount is numeric; btc and eth stay strings.
         */
        public Double usd;
    }

    public String name;
    public List<Ticker> tickers;
}
