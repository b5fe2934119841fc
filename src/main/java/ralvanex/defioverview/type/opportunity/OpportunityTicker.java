/*
 * Snapshot of one exchange's ticker, plus two conversion rates. The constructor copies the prices
 * from a Realm ticker through realmGet$ accessors, and the copy constructor clones another
 * snapshot field by field. The getConverted methods scale prices by marketRate and volume by
 * assetRate through safeConvert, which uses -1 to mark a missing value.
 */
package ralvanex.defioverview.type.opportunity;

import ralvanex.defioverview.model.OpportunityExchangeTicker;

public class OpportunityTicker {

    public String id;
    public String name;
    public String home;
    public String country;
    public String founded;
    public String asset;
    public String market;
    public Double priceHigh;
    public Double priceLow;
    public Double priceAsk;
    public Double priceBid;
    public Double priceLast;
    public Double volume;
    public Long timestamp;

    public Double assetRate;
    public Double marketRate;

    /**
     * The exchange details come as arguments, and all prices, volume and timestamp come from
     * ticker, so ticker must not be null.
     */
    public OpportunityTicker(final String id, final String name, final String home, final String country, final String founded,
                             final OpportunityExchangeTicker ticker, final Double assetRate, final Double marketRate) {
        this.id = id;
        this.name = name;
        this.home = home;
        this.country = country;
        this.founded = founded;
        this.asset = ticker.realmGet$asset();
        this.market = ticker.realmGet$market();
        this.priceHigh = ticker.realmGet$high();
        this.priceLow = ticker.realmGet$low();
        this.priceAsk = ticker.realmGet$ask();
        this.priceBid = ticker.realmGet$bid();
        this.priceLast = ticker.realmGet$last();
        this.volume = ticker.realmGet$volume();
        this.timestamp = ticker.realmGet$timestamp();
        this.assetRate = assetRate;
        this.marketRate = marketRate;
    }

    /**
     * Field-by-field copy. Its boxed values are immutable, so changing a field on the copy leaves
     * the source untouched.
     */
    public OpportunityTicker(final OpportunityTicker ticker) {
        this.id = ticker.id;
        this.name = ticker.name;
        this.home = ticker.home;
        this.country = ticker.country;
        this.founded = ticker.founded;
        this.asset = ticker.asset;
        this.market = ticker.market;
        this.priceHigh = ticker.priceHigh;
        this.priceLow = ticker.priceLow;
        this.priceAsk = ticker.priceAsk;
        this.priceBid = ticker.priceBid;
        this.priceLast = ticker.priceLast;
        this.volume = ticker.volume;
        this.timestamp = ticker.timestamp;
        this.assetRate = ticker.assetRate;
        this.marketRate = ticker.marketRate;
    }

    /**
     * Each price getter multiplies by marketRate and returns -1 if either value is missing.
     */
    public Double getConvertedLast() {
        return safeConvert(marketRate, priceLast);
    }

    public Double getConvertedAsk() {
        return safeConvert(marketRate, priceAsk);
    }

    public Double getConvertedBid() {
        return safeConvert(marketRate, priceBid);
    }

    public Double getConvertedHigh() {
        return safeConvert(marketRate, priceHigh);
    }

    public Double getConvertedLow() {
        return safeConvert(marketRate, priceLow);
    }

    /**
     * Volume is scaled by assetRate, not marketRate.
     */
    public Double getConvertedVolume() {
        return safeConvert(assetRate, volume);
    }

    /**
     * Returns rate times value, or -1 when either is null or exactly -1. For example, rate 2.0 and
     * value 10.0 give 20.0, while a null value gives -1. The result is a primitive, so the getters
     * never return null.
     */
    private double safeConvert(final Double rate, final Double value) {
        if (rate != null && rate != -1 && value != null && value != -1) {
            return rate * value;
        } else {
            return -1;
        }
    }
}
