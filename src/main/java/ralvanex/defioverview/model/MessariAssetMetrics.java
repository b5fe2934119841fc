/*
 * Holds one cached row of asset metrics per symbol, covering market data, market caps,
 * all-time-high and volatility figures, supply, on-chain, block, mining, staking and developer
 * statistics, plus summary text. Every value is kept as a String, so nothing is parsed, rounded or
 * validated here and callers must convert text and handle null or non-numeric values themselves.
 * Data enters through the setX methods, which call the matching realmSet$ accessor, and leaves
 * through getX methods or the realmGet$ accessors, which return the stored text unchanged. Because
 * symbol is the primary key, the Realm holds at most one metrics row per symbol.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_MessariAssetMetricsRealmProxyInterface;

/**
 * Implementing the proxy interface named after this class gives each field a realmGet$/realmSet$
 * pair through which Realm reads and writes it.
 */
public class MessariAssetMetrics extends RealmObject
        implements ralvanex_defioverview_model_MessariAssetMetricsRealmProxyInterface {
    /**
     * The primary key: one stored row per symbol, and the value used to find a symbol's metrics.
     */
    @PrimaryKey
    public String symbol;
    /**
     * timestamp is text, so any sort or comparison on it orders characters, not instants: "9"
     * sorts after "10".
     */
    public String timestamp;

    //Market data
    public String priceBtc;
    /**
     * Stored exactly as received; to do arithmetic, parse first, for example
     * Double.parseDouble("0.5") gives 0.5, and a null or empty value throws.
     */
    public String price;
    /**
     * The volume fields are plain text like the price fields; a String field imposes no unit or
     * precision.
     */
    public String volume;
    public String volumeReal;
    public String volumeChange;
    /**
     * mcapTurnover sits with market data, but like every field here it is only stored and
     * returned.
     */
    public String mcapTurnover;

    //Marketcap
    public String mcapCurrent;
    /**
     * The market cap figures are separate Strings, so nothing here checks that they agree with one
     * another or with price.
     */
    public String mcapLiquid;
    public String mcap2050;

    //Core stats
    public String athDown;
    /**
     * athPrice and athDown are text; comparing them as Strings instead of numbers misorders values
     * such as "9" and "10".
     */
    public String athPrice;
    /**
     * athDate is a free-form String; no date format is parsed or enforced.
     */
    public String athDate;
    /**
     * The volatility fields store one String per window named in the field, with no conversion
     * between them.
     */
    public String volatility30d;
    public String volatility90d;
    public String volatility1y;
    public String volatility3y;

    //Supply
    public String supplyCirculating;
    /**
     * supplyInflation is stored next to supplyCirculating but is never derived from it.
     */
    public String supplyInflation;

    //On-Chain Stats
    public String onChainActiveAddresses;
    /**
     * The on-chain fields are independent Strings; a total and its USD form, such as
     * onChainTotalFees and onChainTotalFeesUsd, are stored separately and not converted.
     */
    public String onChainAvgTransferValueUsd;
    public String onChainTxCount;
    public String onChainTxVolumeUsd;
    public String onChainAverageFeeUsd;

    /**
     * A second run of on-chain fields follows the same rules: text only, null when the source gave
     * no value.
     */
    public String onChainBlockCount;
    public String onChainTotalFees;
    public String onChainTotalFeesUsd;
    public String onChainAvgBlockSizeByte;
    public String onChainIssuance24hUsd;
    public String onChainIssuanceRate;
    public String onChainMedTransferValueUsd;
    public String onChainMedianFeesUsd;

    //Blockchain stats
    public String blockFee;
    /**
     * The block stats are set through setBlockFee, setBlockAddresses and setBlockTxs and read
     * through their realmGet$ accessors.
     */
    public String blockAddresses;
    public String blockTxs;

    //Mining stats
    public String miningAlgo;
    /**
     * The mining fields are text even where a number is expected, so a missing value stays null
     * instead of becoming 0.
     */
    public String miningDifficulty;
    public String miningHash;
    public String miningAttack1H;
    public String miningAttack1D;
    public String miningRevenue;
    public String miningRevenueUsd;
    public String miningAppeal;
    /**
     * The field name is used as it stands, and the matching accessors and setters repeat its
     * spelling.
     */
    public String miningNicehashAvalaible;

    //Staking
    public String stakingPercent;
    /**
     * The staking fields store text; stakingType and stakingMinimum sit beside the numeric ones
     * and are treated the same way.
     */
    public String stakingTokens;
    public String stakingYield;
    public String stakingYieldReal;
    public String stakingType;
    public String stakingMinimum;

    //Developer stats
    public String devCommits;
    /**
     * The developer counts are Strings, so a count of "0" and a missing count (null) stay
     * distinguishable.
     */
    public String devStars;
    public String devWatchers;

    //asset summary
    public String created;
    /**
     * The asset-summary fields are stored as given; age and created are not computed from each
     * other.
     */
    public String age;
    /**
     * categories and sectors each hold one String, so several values must be joined into one text
     * before storing and split after reading; this class fixes no separator.
     */
    public String categories;
    public String sectors;

    /**
     * The context hook only runs for a RealmObjectProxy instance; a plain new object stays
     * unmanaged with every field null, symbol included.
     */
    public MessariAssetMetrics() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The realmGet$ accessors from here through realmGet$volumeReal are in alphabetical rather
     * than field order, and each returns its field unchanged; the getX methods further down
     * delegate to them.
     */
    @Override
    public String realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$athDate() {
        return athDate;
    }

    @Override
    public String realmGet$athDown() {
        return athDown;
    }

    @Override
    public String realmGet$athPrice() {
        return athPrice;
    }

    @Override
    public String realmGet$blockAddresses() {
        return blockAddresses;
    }

    @Override
    public String realmGet$blockFee() {
        return blockFee;
    }

    @Override
    public String realmGet$blockTxs() {
        return blockTxs;
    }

    @Override
    public String realmGet$categories() {
        return categories;
    }

    @Override
    public String realmGet$created() {
        return created;
    }

    @Override
    public String realmGet$devCommits() {
        return devCommits;
    }

    @Override
    public String realmGet$devStars() {
        return devStars;
    }

    @Override
    public String realmGet$devWatchers() {
        return devWatchers;
    }

    @Override
    public String realmGet$mcap2050() {
        return mcap2050;
    }

    @Override
    public String realmGet$mcapCurrent() {
        return mcapCurrent;
    }

    @Override
    public String realmGet$mcapLiquid() {
        return mcapLiquid;
    }

    @Override
    public String realmGet$mcapTurnover() {
        return mcapTurnover;
    }

    @Override
    public String realmGet$miningAlgo() {
        return miningAlgo;
    }

    @Override
    public String realmGet$miningAppeal() {
        return miningAppeal;
    }

    @Override
    public String realmGet$miningAttack1D() {
        return miningAttack1D;
    }

    @Override
    public String realmGet$miningAttack1H() {
        return miningAttack1H;
    }

    @Override
    public String realmGet$miningDifficulty() {
        return miningDifficulty;
    }

    @Override
    public String realmGet$miningHash() {
        return miningHash;
    }

    @Override
    public String realmGet$miningNicehashAvalaible() {
        return miningNicehashAvalaible;
    }

    @Override
    public String realmGet$miningRevenue() {
        return miningRevenue;
    }

    @Override
    public String realmGet$miningRevenueUsd() {
        return miningRevenueUsd;
    }

    @Override
    public String realmGet$onChainActiveAddresses() {
        return onChainActiveAddresses;
    }

    @Override
    public String realmGet$onChainAverageFeeUsd() {
        return onChainAverageFeeUsd;
    }

    @Override
    public String realmGet$onChainAvgBlockSizeByte() {
        return onChainAvgBlockSizeByte;
    }

    @Override
    public String realmGet$onChainAvgTransferValueUsd() {
        return onChainAvgTransferValueUsd;
    }

    @Override
    public String realmGet$onChainBlockCount() {
        return onChainBlockCount;
    }

    @Override
    public String realmGet$onChainIssuance24hUsd() {
        return onChainIssuance24hUsd;
    }

    @Override
    public String realmGet$onChainIssuanceRate() {
        return onChainIssuanceRate;
    }

    @Override
    public String realmGet$onChainMedTransferValueUsd() {
        return onChainMedTransferValueUsd;
    }

    @Override
    public String realmGet$onChainMedianFeesUsd() {
        return onChainMedianFeesUsd;
    }

    @Override
    public String realmGet$onChainTotalFees() {
        return onChainTotalFees;
    }

    @Override
    public String realmGet$onChainTotalFeesUsd() {
        return onChainTotalFeesUsd;
    }

    @Override
    public String realmGet$onChainTxCount() {
        return onChainTxCount;
    }

    @Override
    public String realmGet$onChainTxVolumeUsd() {
        return onChainTxVolumeUsd;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$priceBtc() {
        return priceBtc;
    }

    @Override
    public String realmGet$sectors() {
        return sectors;
    }

    @Override
    public String realmGet$stakingMinimum() {
        return stakingMinimum;
    }

    @Override
    public String realmGet$stakingPercent() {
        return stakingPercent;
    }

    @Override
    public String realmGet$stakingTokens() {
        return stakingTokens;
    }

    @Override
    public String realmGet$stakingType() {
        return stakingType;
    }

    @Override
    public String realmGet$stakingYield() {
        return stakingYield;
    }

    @Override
    public String realmGet$stakingYieldReal() {
        return stakingYieldReal;
    }

    @Override
    public String realmGet$supplyCirculating() {
        return supplyCirculating;
    }

    @Override
    public String realmGet$supplyInflation() {
        return supplyInflation;
    }

    /**
     * The symbol getter exists only as this accessor; it returns the primary key.
     */
    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    /**
     * Returns the raw timestamp text; getTimestamp below delegates here.
     */
    @Override
    public String realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$volatility1y() {
        return volatility1y;
    }

    @Override
    public String realmGet$volatility30d() {
        return volatility30d;
    }

    @Override
    public String realmGet$volatility3y() {
        return volatility3y;
    }

    @Override
    public String realmGet$volatility90d() {
        return volatility90d;
    }

    @Override
    public String realmGet$volume() {
        return volume;
    }

    @Override
    public String realmGet$volumeChange() {
        return volumeChange;
    }

    @Override
    public String realmGet$volumeReal() {
        return volumeReal;
    }

    /**
     * The realmSet$ accessors from here through realmSet$volumeReal store their argument as given,
     * so passing null clears a value and no format is checked.
     */
    @Override
    public void realmSet$age(String age) {
        this.age = age;
    }

    @Override
    public void realmSet$athDate(String athDate) {
        this.athDate = athDate;
    }

    @Override
    public void realmSet$athDown(String athDown) {
        this.athDown = athDown;
    }

    @Override
    public void realmSet$athPrice(String athPrice) {
        this.athPrice = athPrice;
    }

    @Override
    public void realmSet$blockAddresses(String blockAddresses) {
        this.blockAddresses = blockAddresses;
    }

    @Override
    public void realmSet$blockFee(String blockFee) {
        this.blockFee = blockFee;
    }

    @Override
    public void realmSet$blockTxs(String blockTxs) {
        this.blockTxs = blockTxs;
    }

    @Override
    public void realmSet$categories(String categories) {
        this.categories = categories;
    }

    @Override
    public void realmSet$created(String created) {
        this.created = created;
    }

    @Override
    public void realmSet$devCommits(String devCommits) {
        this.devCommits = devCommits;
    }

    @Override
    public void realmSet$devStars(String devStars) {
        this.devStars = devStars;
    }

    @Override
    public void realmSet$devWatchers(String devWatchers) {
        this.devWatchers = devWatchers;
    }

    @Override
    public void realmSet$mcap2050(String mcap2050) {
        this.mcap2050 = mcap2050;
    }

    @Override
    public void realmSet$mcapCurrent(String mcapCurrent) {
        this.mcapCurrent = mcapCurrent;
    }

    @Override
    public void realmSet$mcapLiquid(String mcapLiquid) {
        this.mcapLiquid = mcapLiquid;
    }

    @Override
    public void realmSet$mcapTurnover(String mcapTurnover) {
        this.mcapTurnover = mcapTurnover;
    }

    @Override
    public void realmSet$miningAlgo(String miningAlgo) {
        this.miningAlgo = miningAlgo;
    }

    @Override
    public void realmSet$miningAppeal(String miningAppeal) {
        this.miningAppeal = miningAppeal;
    }

    @Override
    public void realmSet$miningAttack1D(String miningAttack1D) {
        this.miningAttack1D = miningAttack1D;
    }

    @Override
    public void realmSet$miningAttack1H(String miningAttack1H) {
        this.miningAttack1H = miningAttack1H;
    }

    @Override
    public void realmSet$miningDifficulty(String miningDifficulty) {
        this.miningDifficulty = miningDifficulty;
    }

    @Override
    public void realmSet$miningHash(String miningHash) {
        this.miningHash = miningHash;
    }

    @Override
    public void realmSet$miningNicehashAvalaible(String miningNicehashAvalaible) {
        this.miningNicehashAvalaible = miningNicehashAvalaible;
    }

    @Override
    public void realmSet$miningRevenue(String miningRevenue) {
        this.miningRevenue = miningRevenue;
    }

    @Override
    public void realmSet$miningRevenueUsd(String miningRevenueUsd) {
        this.miningRevenueUsd = miningRevenueUsd;
    }

    @Override
    public void realmSet$onChainActiveAddresses(String onChainActiveAddresses) {
        this.onChainActiveAddresses = onChainActiveAddresses;
    }

    @Override
    public void realmSet$onChainAverageFeeUsd(String onChainAverageFeeUsd) {
        this.onChainAverageFeeUsd = onChainAverageFeeUsd;
    }

    @Override
    public void realmSet$onChainAvgBlockSizeByte(String onChainAvgBlockSizeByte) {
        this.onChainAvgBlockSizeByte = onChainAvgBlockSizeByte;
    }

    @Override
    public void realmSet$onChainAvgTransferValueUsd(String onChainAvgTransferValueUsd) {
        this.onChainAvgTransferValueUsd = onChainAvgTransferValueUsd;
    }

    @Override
    public void realmSet$onChainBlockCount(String onChainBlockCount) {
        this.onChainBlockCount = onChainBlockCount;
    }

    @Override
    public void realmSet$onChainIssuance24hUsd(String onChainIssuance24hUsd) {
        this.onChainIssuance24hUsd = onChainIssuance24hUsd;
    }

    @Override
    public void realmSet$onChainIssuanceRate(String onChainIssuanceRate) {
        this.onChainIssuanceRate = onChainIssuanceRate;
    }

    @Override
    public void realmSet$onChainMedTransferValueUsd(String onChainMedTransferValueUsd) {
        this.onChainMedTransferValueUsd = onChainMedTransferValueUsd;
    }

    @Override
    public void realmSet$onChainMedianFeesUsd(String onChainMedianFeesUsd) {
        this.onChainMedianFeesUsd = onChainMedianFeesUsd;
    }

    @Override
    public void realmSet$onChainTotalFees(String onChainTotalFees) {
        this.onChainTotalFees = onChainTotalFees;
    }

    @Override
    public void realmSet$onChainTotalFeesUsd(String onChainTotalFeesUsd) {
        this.onChainTotalFeesUsd = onChainTotalFeesUsd;
    }

    @Override
    public void realmSet$onChainTxCount(String onChainTxCount) {
        this.onChainTxCount = onChainTxCount;
    }

    @Override
    public void realmSet$onChainTxVolumeUsd(String onChainTxVolumeUsd) {
        this.onChainTxVolumeUsd = onChainTxVolumeUsd;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public void realmSet$priceBtc(String priceBtc) {
        this.priceBtc = priceBtc;
    }

    @Override
    public void realmSet$sectors(String sectors) {
        this.sectors = sectors;
    }

    @Override
    public void realmSet$stakingMinimum(String stakingMinimum) {
        this.stakingMinimum = stakingMinimum;
    }

    @Override
    public void realmSet$stakingPercent(String stakingPercent) {
        this.stakingPercent = stakingPercent;
    }

    @Override
    public void realmSet$stakingTokens(String stakingTokens) {
        this.stakingTokens = stakingTokens;
    }

    @Override
    public void realmSet$stakingType(String stakingType) {
        this.stakingType = stakingType;
    }

    @Override
    public void realmSet$stakingYield(String stakingYield) {
        this.stakingYield = stakingYield;
    }

    @Override
    public void realmSet$stakingYieldReal(String stakingYieldReal) {
        this.stakingYieldReal = stakingYieldReal;
    }

    @Override
    public void realmSet$supplyCirculating(String supplyCirculating) {
        this.supplyCirculating = supplyCirculating;
    }

    @Override
    public void realmSet$supplyInflation(String supplyInflation) {
        this.supplyInflation = supplyInflation;
    }

    /**
     * Writes the primary key field; setSymbol delegates here.
     */
    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void realmSet$timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$volatility1y(String volatility1y) {
        this.volatility1y = volatility1y;
    }

    @Override
    public void realmSet$volatility30d(String volatility30d) {
        this.volatility30d = volatility30d;
    }

    @Override
    public void realmSet$volatility3y(String volatility3y) {
        this.volatility3y = volatility3y;
    }

    @Override
    public void realmSet$volatility90d(String volatility90d) {
        this.volatility90d = volatility90d;
    }

    @Override
    public void realmSet$volume(String volume) {
        this.volume = volume;
    }

    @Override
    public void realmSet$volumeChange(String volumeChange) {
        this.volumeChange = volumeChange;
    }

    @Override
    public void realmSet$volumeReal(String volumeReal) {
        this.volumeReal = volumeReal;
    }

    /**
     * Set the symbol before the object is stored, since it decides which row this object stands
     * for.
     */
    public void setSymbol(String symbol) {
        realmSet$symbol(symbol);
    }

    /**
     * The getX/setX pairs from here on call realmGet$/realmSet$ instead of the fields, so a
     * subclass that overrides those accessors, as a Realm proxy does, is served by these wrappers
     * too.
     */
    public String getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(String timestamp) {
        realmSet$timestamp(timestamp);
    }

    /**
     * Returns the price in BTC as the stored text, with no conversion to or from the price field.
     */
    public String getPriceBtc() {
        return realmGet$priceBtc();
    }

    public void setPriceBtc(String priceBtc) {
        realmSet$priceBtc(priceBtc);
    }

    public String getPrice() {
        return realmGet$price();
    }

    public void setPrice(String price) {
        realmSet$price(price);
    }

    public String getVolume() {
        return realmGet$volume();
    }

    public void setVolume(String volume) {
        realmSet$volume(volume);
    }

    public String getVolumeReal() {
        return realmGet$volumeReal();
    }

    public void setVolumeReal(String volumeReal) {
        realmSet$volumeReal(volumeReal);
    }

    public String getVolumeChange() {
        return realmGet$volumeChange();
    }

    public void setVolumeChange(String volumeChange) {
        realmSet$volumeChange(volumeChange);
    }

    public String getMcapTurnover() {
        return realmGet$mcapTurnover();
    }

    public void setMcapTurnover(String mcapTurnover) {
        realmSet$mcapTurnover(mcapTurnover);
    }

    /**
     * The market cap getters and setters pass values through unchanged; no field is derived from
     * another.
     */
    public String getMcapCurrent() {
        return realmGet$mcapCurrent();
    }

    public void setMcapCurrent(String mcapCurrent) {
        realmSet$mcapCurrent(mcapCurrent);
    }

    public String getMcapLiquid() {
        return realmGet$mcapLiquid();
    }

    public void setMcapLiquid(String mcapLiquid) {
        realmSet$mcapLiquid(mcapLiquid);
    }

    public String getMcap2050() {
        return realmGet$mcap2050();
    }

    public void setMcap2050(String mcap2050) {
        realmSet$mcap2050(mcap2050);
    }

    public String getAthDown() {
        return realmGet$athDown();
    }

    public void setAthDown(String athDown) {
        realmSet$athDown(athDown);
    }

    public String getAthPrice() {
        return realmGet$athPrice();
    }

    public void setAthPrice(String athPrice) {
        realmSet$athPrice(athPrice);
    }

    public String getAthDate() {
        return realmGet$athDate();
    }

    public void setAthDate(String athDate) {
        realmSet$athDate(athDate);
    }

    /**
     * The volatility getters and setters keep each window separate; setting one leaves the others
     * as they were.
     */
    public String getVolatility30d() {
        return realmGet$volatility30d();
    }

    public void setVolatility30d(String volatility30d) {
        realmSet$volatility30d(volatility30d);
    }

    public String getVolatility90d() {
        return realmGet$volatility90d();
    }

    public void setVolatility90d(String volatility90d) {
        realmSet$volatility90d(volatility90d);
    }

    public String getVolatility1y() {
        return realmGet$volatility1y();
    }

    public void setVolatility1y(String volatility1y) {
        realmSet$volatility1y(volatility1y);
    }

    public String getVolatility3y() {
        return realmGet$volatility3y();
    }

    public void setVolatility3y(String volatility3y) {
        realmSet$volatility3y(volatility3y);
    }

    public String getSupplyCirculating() {
        return realmGet$supplyCirculating();
    }

    public void setSupplyCirculating(String supplyCirculating) {
        realmSet$supplyCirculating(supplyCirculating);
    }

    public String getSupplyInflation() {
        return realmGet$supplyInflation();
    }

    public void setSupplyInflation(String supplyInflation) {
        realmSet$supplyInflation(supplyInflation);
    }

    /**
     * The on-chain getters and setters from here to setOnChainMedianFeesUsd are one-to-one with
     * the fields; none combines or recalculates values.
     */
    public String getOnChainActiveAddresses() {
        return realmGet$onChainActiveAddresses();
    }

    public void setOnChainActiveAddresses(String onChainActiveAddresses) {
        realmSet$onChainActiveAddresses(onChainActiveAddresses);
    }

    public String getOnChainAvgTransferValueUsd() {
        return realmGet$onChainAvgTransferValueUsd();
    }

    public void setOnChainAvgTransferValueUsd(String onChainAvgTransferValueUsd) {
        realmSet$onChainAvgTransferValueUsd(onChainAvgTransferValueUsd);
    }

    public String getOnChainTxCount() {
        return realmGet$onChainTxCount();
    }

    public void setOnChainTxCount(String onChainTxCount) {
        realmSet$onChainTxCount(onChainTxCount);
    }

    public String getOnChainTxVolumeUsd() {
        return realmGet$onChainTxVolumeUsd();
    }

    public void setOnChainTxVolumeUsd(String onChainTxVolumeUsd) {
        realmSet$onChainTxVolumeUsd(onChainTxVolumeUsd);
    }

    public String getOnChainAverageFeeUsd() {
        return realmGet$onChainAverageFeeUsd();
    }

    public void setOnChainAverageFeeUsd(String onChainAverageFeeUsd) {
        realmSet$onChainAverageFeeUsd(onChainAverageFeeUsd);
    }

    public String getOnChainBlockCount() {
        return realmGet$onChainBlockCount();
    }

    public void setOnChainBlockCount(String onChainBlockCount) {
        realmSet$onChainBlockCount(onChainBlockCount);
    }

    public String getOnChainTotalFees() {
        return realmGet$onChainTotalFees();
    }

    public void setOnChainTotalFees(String onChainTotalFees) {
        realmSet$onChainTotalFees(onChainTotalFees);
    }

    public String getOnChainTotalFeesUsd() {
        return realmGet$onChainTotalFeesUsd();
    }

    public void setOnChainTotalFeesUsd(String onChainTotalFeesUsd) {
        realmSet$onChainTotalFeesUsd(onChainTotalFeesUsd);
    }

    public String getOnChainAvgBlockSizeByte() {
        return realmGet$onChainAvgBlockSizeByte();
    }

    public void setOnChainAvgBlockSizeByte(String onChainAvgBlockSizeByte) {
        realmSet$onChainAvgBlockSizeByte(onChainAvgBlockSizeByte);
    }

    public String getOnChainIssuance24hUsd() {
        return realmGet$onChainIssuance24hUsd();
    }

    public void setOnChainIssuance24hUsd(String onChainIssuance24hUsd) {
        realmSet$onChainIssuance24hUsd(onChainIssuance24hUsd);
    }

    public String getOnChainIssuanceRate() {
        return realmGet$onChainIssuanceRate();
    }

    public void setOnChainIssuanceRate(String onChainIssuanceRate) {
        realmSet$onChainIssuanceRate(onChainIssuanceRate);
    }

    public String getOnChainMedTransferValueUsd() {
        return realmGet$onChainMedTransferValueUsd();
    }

    public void setOnChainMedTransferValueUsd(String onChainMedTransferValueUsd) {
        realmSet$onChainMedTransferValueUsd(onChainMedTransferValueUsd);
    }

    public String getOnChainMedianFeesUsd() {
        return realmGet$onChainMedianFeesUsd();
    }

    public void setOnChainMedianFeesUsd(String onChainMedianFeesUsd) {
        realmSet$onChainMedianFeesUsd(onChainMedianFeesUsd);
    }

    /**
     * The block setters write blockFee, blockAddresses and blockTxs as given.
     */
    public void setBlockFee(String blockFee) {
        realmSet$blockFee(blockFee);
    }

    public void setBlockAddresses(String blockAddresses) {
        realmSet$blockAddresses(blockAddresses);
    }

    public void setBlockTxs(String blockTxs) {
        realmSet$blockTxs(blockTxs);
    }

    /**
     * The mining getters and setters from here pass text through unchanged, like the rest of this
     * class.
     */
    public String getMiningAlgo() {
        return realmGet$miningAlgo();
    }

    public void setMiningAlgo(String miningAlgo) {
        realmSet$miningAlgo(miningAlgo);
    }

    public String getMiningDifficulty() {
        return realmGet$miningDifficulty();
    }

    public void setMiningDifficulty(String miningDifficulty) {
        realmSet$miningDifficulty(miningDifficulty);
    }

    public String getMiningHash() {
        return realmGet$miningHash();
    }

    public void setMiningHash(String miningHash) {
        realmSet$miningHash(miningHash);
    }

    public String getMiningAttack1H() {
        return realmGet$miningAttack1H();
    }

    public void setMiningAttack1H(String miningAttack1H) {
        realmSet$miningAttack1H(miningAttack1H);
    }

    public String getMiningAttack1D() {
        return realmGet$miningAttack1D();
    }

    public void setMiningAttack1D(String miningAttack1D) {
        realmSet$miningAttack1D(miningAttack1D);
    }

    public String getMiningRevenue() {
        return realmGet$miningRevenue();
    }

    public void setMiningRevenue(String miningRevenue) {
        realmSet$miningRevenue(miningRevenue);
    }

    public String getMiningRevenueUsd() {
        return realmGet$miningRevenueUsd();
    }

    public void setMiningRevenueUsd(String miningRevenueUsd) {
        realmSet$miningRevenueUsd(miningRevenueUsd);
    }

    public String getMiningAppeal() {
        return realmGet$miningAppeal();
    }

    public void setMiningAppeal(String miningAppeal) {
        realmSet$miningAppeal(miningAppeal);
    }

    public String getMiningNicehashAvalaible() {
        return realmGet$miningNicehashAvalaible();
    }

    public void setMiningNicehashAvalaible(String miningNicehashAvalaible) {
        realmSet$miningNicehashAvalaible(miningNicehashAvalaible);
    }

    /**
     * The staking getters and setters store and return text; stakingYield and stakingYieldReal are
     * independent values.
     */
    public String getStakingPercent() {
        return realmGet$stakingPercent();
    }

    public void setStakingPercent(String stakingPercent) {
        realmSet$stakingPercent(stakingPercent);
    }

    public String getStakingTokens() {
        return realmGet$stakingTokens();
    }

    public void setStakingTokens(String stakingTokens) {
        realmSet$stakingTokens(stakingTokens);
    }

    public String getStakingYield() {
        return realmGet$stakingYield();
    }

    public void setStakingYield(String stakingYield) {
        realmSet$stakingYield(stakingYield);
    }

    public String getStakingYieldReal() {
        return realmGet$stakingYieldReal();
    }

    public void setStakingYieldReal(String stakingYieldReal) {
        realmSet$stakingYieldReal(stakingYieldReal);
    }

    public String getStakingType() {
        return realmGet$stakingType();
    }

    public void setStakingType(String stakingType) {
        realmSet$stakingType(stakingType);
    }

    public String getStakingMinimum() {
        return realmGet$stakingMinimum();
    }

    public void setStakingMinimum(String stakingMinimum) {
        realmSet$stakingMinimum(stakingMinimum);
    }

    /**
     * The developer stat accessors return the stored text; a null return means no value was set.
     */
    public String getDevCommits() {
        return realmGet$devCommits();
    }

    public void setDevCommits(String devCommits) {
        realmSet$devCommits(devCommits);
    }

    public String getDevStars() {
        return realmGet$devStars();
    }

    public void setDevStars(String devStars) {
        realmSet$devStars(devStars);
    }

    public String getDevWatchers() {
        return realmGet$devWatchers();
    }

    public void setDevWatchers(String devWatchers) {
        realmSet$devWatchers(devWatchers);
    }

    /**
     * The summary accessors run to the end of the class; categories and sectors come back as the
     * single joined String that was stored.
     */
    public String getCreated() {
        return realmGet$created();
    }

    public void setCreated(String created) {
        realmSet$created(created);
    }

    public String getAge() {
        return realmGet$age();
    }

    public void setAge(String age) {
        realmSet$age(age);
    }

    public String getCategories() {
        return realmGet$categories();
    }

    public void setCategories(String categories) {
        realmSet$categories(categories);
    }

    public String getSectors() {
        return realmGet$sectors();
    }

    public void setSectors(String sectors) {
        realmSet$sectors(sectors);
    }
}
