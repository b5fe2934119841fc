/*
 * Declares one getter and one setter per persisted field of the MessariAssetMetrics model, which a
 * Realm proxy uses to read and write them. Every field is typed String, including the numeric
 * metrics and the timestamp. A caller must therefore parse values before doing arithmetic and must
 * handle text that does not parse. Each pair follows a fixed pattern: a realmGet$ method returns
 * the field and a realmSet$ method takes the same type.
 */
package io.realm;

public interface ralvanex_defioverview_model_MessariAssetMetricsRealmProxyInterface {
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    /**
     * price and priceBtc are text, so comparing two prices as strings orders them lexically, not
     * numerically; for example "9" sorts after "10".
     */
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$priceBtc();
    public void realmSet$priceBtc(String value);
    public String realmGet$age();
    public void realmSet$age(String value);
    /**
     * sectors and categories each hold a single String, so whoever sets them must pack any list of
     * values into that one string.
     */
    public String realmGet$sectors();
    public void realmSet$sectors(String value);
    public String realmGet$categories();
    public void realmSet$categories(String value);
    public String realmGet$created();
    public void realmSet$created(String value);
    /**
     * The volume fields share the String type of the price fields, so an empty or non-numeric
     * value can be stored here.
     */
    public String realmGet$volume();
    public void realmSet$volume(String value);
    public String realmGet$volumeReal();
    public void realmSet$volumeReal(String value);
    public String realmGet$volumeChange();
    public void realmSet$volumeChange(String value);
    public String realmGet$supplyCirculating();
    public void realmSet$supplyCirculating(String value);
    public String realmGet$supplyInflation();
    public void realmSet$supplyInflation(String value);
    public String realmGet$mcapCurrent();
    public void realmSet$mcapCurrent(String value);
    public String realmGet$mcapTurnover();
    public void realmSet$mcapTurnover(String value);
    public String realmGet$mcapLiquid();
    public void realmSet$mcapLiquid(String value);
    public String realmGet$mcap2050();
    public void realmSet$mcap2050(String value);
    /**
     * The onChain group runs through onChainIssuance24hUsd. Fields ending in Usd sit beside ones
     * without the suffix, such as onChainTotalFees and onChainTotalFeesUsd, and these are separate
     * fields that this interface does not keep in step.
     */
    public String realmGet$onChainTxVolumeUsd();
    public void realmSet$onChainTxVolumeUsd(String value);
    public String realmGet$onChainAverageFeeUsd();
    public void realmSet$onChainAverageFeeUsd(String value);
    public String realmGet$onChainMedTransferValueUsd();
    public void realmSet$onChainMedTransferValueUsd(String value);
    public String realmGet$onChainAvgTransferValueUsd();
    public void realmSet$onChainAvgTransferValueUsd(String value);
    public String realmGet$onChainTxCount();
    public void realmSet$onChainTxCount(String value);
    public String realmGet$onChainMedianFeesUsd();
    public void realmSet$onChainMedianFeesUsd(String value);
    public String realmGet$onChainActiveAddresses();
    public void realmSet$onChainActiveAddresses(String value);
    public String realmGet$onChainTotalFees();
    public void realmSet$onChainTotalFees(String value);
    public String realmGet$onChainTotalFeesUsd();
    public void realmSet$onChainTotalFeesUsd(String value);
    public String realmGet$onChainBlockCount();
    public void realmSet$onChainBlockCount(String value);
    public String realmGet$onChainAvgBlockSizeByte();
    public void realmSet$onChainAvgBlockSizeByte(String value);
    public String realmGet$onChainIssuanceRate();
    public void realmSet$onChainIssuanceRate(String value);
    public String realmGet$onChainIssuance24hUsd();
    public void realmSet$onChainIssuance24hUsd(String value);
    public String realmGet$blockFee();
    public void realmSet$blockFee(String value);
    public String realmGet$blockAddresses();
    public void realmSet$blockAddresses(String value);
    public String realmGet$blockTxs();
    public void realmSet$blockTxs(String value);
    /**
     * The dev, staking and mining groups follow the same pair pattern, so a new metric needs both
     * its realmGet$ and realmSet$ declared with matching types.
     */
    public String realmGet$devCommits();
    public void realmSet$devCommits(String value);
    public String realmGet$devWatchers();
    public void realmSet$devWatchers(String value);
    public String realmGet$devStars();
    public void realmSet$devStars(String value);
    public String realmGet$stakingTokens();
    public void realmSet$stakingTokens(String value);
    public String realmGet$stakingType();
    public void realmSet$stakingType(String value);
    public String realmGet$stakingMinimum();
    public void realmSet$stakingMinimum(String value);
    public String realmGet$stakingPercent();
    public void realmSet$stakingPercent(String value);
    public String realmGet$stakingYield();
    public void realmSet$stakingYield(String value);
    public String realmGet$stakingYieldReal();
    public void realmSet$stakingYieldReal(String value);
    public String realmGet$miningAlgo();
    public void realmSet$miningAlgo(String value);
    public String realmGet$miningAppeal();
    public void realmSet$miningAppeal(String value);
    public String realmGet$miningRevenue();
    public void realmSet$miningRevenue(String value);
    public String realmGet$miningRevenueUsd();
    public void realmSet$miningRevenueUsd(String value);
    public String realmGet$miningHash();
    public void realmSet$miningHash(String value);
    public String realmGet$miningDifficulty();
    public void realmSet$miningDifficulty(String value);
    public String realmGet$miningAttack1H();
    public void realmSet$miningAttack1H(String value);
    public String realmGet$miningAttack1D();
    public void realmSet$miningAttack1D(String value);
    /**
     * Both accessors carry the name miningNicehashAvalaible exactly as written, and callers must
     * use it as is.
     */
    public String realmGet$miningNicehashAvalaible();
    public void realmSet$miningNicehashAvalaible(String value);
    public String realmGet$athPrice();
    public void realmSet$athPrice(String value);
    public String realmGet$athDown();
    public void realmSet$athDown(String value);
    public String realmGet$athDate();
    public void realmSet$athDate(String value);
    /**
     * The volatility fields differ only by their suffix (30d, 90d, 1y and 3y), and each is a
     * separate String.
     */
    public String realmGet$volatility30d();
    public void realmSet$volatility30d(String value);
    public String realmGet$volatility90d();
    public void realmSet$volatility90d(String value);
    public String realmGet$volatility1y();
    public void realmSet$volatility1y(String value);
    public String realmGet$volatility3y();
    public void realmSet$volatility3y(String value);
    /**
     * timestamp is a String here, while the DefiTvl and Goal interfaces declare it as long, so a
     * value cannot pass between them without conversion.
     */
    public String realmGet$timestamp();
    public void realmSet$timestamp(String value);
}
