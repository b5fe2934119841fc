/*
 * Upgrades a stored Realm database schema to the layout the app's model classes need, one version
 * step at a time. migrate takes the schema and the version the stored file was written with. It
 * runs, in source order, every block whose threshold oldVersion falls under, so an old file picks
 * up all later changes cumulatively. Blocks create classes, add columns, or drop and recreate
 * classes, and later blocks look up classes that earlier blocks created, so the block order must
 * be kept. No block moves or converts row data; each one only changes the schema.
 */
package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Holds only a static entry point and keeps no state, so separate calls do not affect each other.
 */
public class DeFiMigrationLegacy {

    /**
     * Changes schema in place and returns nothing. The thresholds mix the <= and < forms, so <= 25
     * means the same as < 26. For example, oldVersion 40 skips every block up to < 40 (40 < 40 is
     * false) and runs the < 41 through < 61 blocks in order. A version of 61 or more makes every
     * test false and leaves the schema as it is.
     */
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        // Adds a column to an existing class and introduces the exchange classes.
        if (oldVersion <= 25) {
            // schema.get expects DefiPulseRank to be present in the stored file already, since
            // this block does not create it.
            schema.get("DefiPulseRank")
                    .addField("website", String.class)
            ;
            // The ticker schema is held in a variable so the exchange class below can use it as
            // the element type of its list. It declares no primary key, so tickers are reached
            // through the list on an exchange rather than by an id of their own.
            RealmObjectSchema tickerSchema = schema.create("OpportunityExchangeTicker")
                    .addField("asset", String.class)
                    .addField("market", String.class)
                    .addField("home", String.class)
                    .addField("ask", Double.class)
                    .addField("bid", Double.class)
                    .addField("last", Double.class)
                    .addField("high", Double.class)
                    .addField("low", Double.class)
                    .addField("volume", Double.class)
                    .addField("timestamp", Long.class)
            ;

            // Must come after the ticker class is created, because addRealmListField takes the
            // element schema object itself. The id string is the primary key, so each exchange id
            // can occur only once.
            schema.create("OpportunityExchange")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("home", String.class)
                    .addField("founded", String.class)
                    .addField("country", String.class)
                    .addRealmListField("tickers", tickerSchema)
            ;
        }

        // Both classes declare no primary key. Boxed types such as Double.class and Long.class
        // make Realm columns nullable, unlike primitives such as long.class, which are required.
        if (oldVersion <= 26) {
            // Market totals and the change figure are kept as text, and only updatedAt is numeric.
            schema.create("CoinGeckoTotalMarket")
                    .addField("totalCoins", String.class)
                    .addField("totalMarketCap", String.class)
                    .addField("totalVolume", String.class)
                    .addField("change", String.class)
                    .addField("updatedAt", Long.class);
            // price, priceChange and volume are nullable Double, while lastTrade is a nullable
            // Long.
            schema.create("CoinGeckoDerivative")
                    .addField("coinId", String.class)
                    .addField("symbol", String.class)
                    .addField("market", String.class)
                    .addField("price", Double.class)
                    .addField("priceChange", Double.class)
                    .addField("contractType", String.class)
                    .addField("volume", Double.class)
                    .addField("lastTrade", Long.class);
        }

        if (oldVersion <= 29) {
            // One value schema is the target type of all six object links below, so each category
            // field of DefiMarketData points to a separate DefiMarketDataValue object of the same
            // shape.
            RealmObjectSchema dataValue = schema.create("DefiMarketDataValue")
                    .addField("total", Double.class)
                    .addField("dominanceName", String.class)
                    .addField("dominanceValue", Double.class)
                    .addField("dominancePct", Double.class);
            // The primary key is a primitive int, so it is required and can never be null.
            schema.create("DefiMarketData")
                    .addField("primaryKey", int.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("all", dataValue)
                    .addRealmObjectField("lending", dataValue)
                    .addRealmObjectField("dexes", dataValue)
                    .addRealmObjectField("derivatives", dataValue)
                    .addRealmObjectField("payments", dataValue)
                    .addRealmObjectField("assets", dataValue);
        }

        // Wallet rows are keyed by address. key1, key2 and check are binary columns, and tracked
        // and timestamp are primitives, so they are required.
        if (oldVersion <= 35) {
            schema.create("MyWallet")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("key1", byte[].class)
                    .addField("key2", byte[].class)
                    .addField("check", byte[].class)
                    .addField("network", String.class)
                    .addField("tracked", boolean.class)
                    .addField("timestamp", long.class);
        }

        // From here on the thresholds use the < form. PortfolioItem must be created before
        // Portfolio, because Portfolio's list field fetches PortfolioItem's schema by name with
        // schema.get.
        if(oldVersion < 39) {
            schema.create("PortfolioItem")
                    .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("id", String.class)
                    .addField("type", String.class)
                    .addField("amount", long.class)
                    .addField("price", double.class)
                    .addField("timestamp", long.class);
            // Keyed by uuid, like its items, so portfolios and items each need unique uuids.
            schema.create("Portfolio")
                    .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addRealmListField("items", schema.get("PortfolioItem"));
        }

        // pubDate uses java.util.Date, which Realm stores as a date column. The link string is the
        // primary key, so two feed entries with the same link cannot both be stored.
        if(oldVersion < 40) {
            schema.create("RssBinanceFeed")
                    .addField("link", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class)
                    .addField("description", String.class)
                    .addField("pubDate", Date.class)
                    .addField("imageUrl", String.class);
        }
        if (oldVersion < 41) {
            // Appends three text columns to an existing coin class. No transform fills them in for
            // rows that are already stored.
            schema.get("CoinGeckoCoin")
                    .addField("atl", String.class)
                    .addField("atlChange", String.class)
                    .addField("atlDate", String.class)
            ;
        }
        // Replaces the text type column from the < 39 block with an int column of the same name.
        // The old field must be removed first because a class cannot hold two fields named type.
        // The old text values are lost, since nothing copies them across. A file at version 38
        // runs the < 39 block and then this one, and ends with the int form.
        if (oldVersion < 42) {
            schema.get("PortfolioItem")
                    .removeField("type")
                    .addField("type", int.class);
        }

        // Goal must exist before Portfolio gains its goals list below, because that list looks
        // Goal up by name.
        if (oldVersion < 43) {
            schema.create("Goal")
                    .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("coinId", String.class)
                    .addField("name", String.class)
                    .addField("code", String.class)
                    .addField("imageUrl", String.class)
                    .addField("state", int.class)
                    .addField("type", int.class)
                    .addField("amountNow", Double.class)
                    .addField("amountGoal", Double.class)
                    .addField("originalRate", Double.class)
                    .addField("timestamp", long.class)
            ;
            // Portfolio is present here either from the stored file or from the < 39 block, which
            // ran earlier in this same call.
            schema.get("Portfolio")
                    .addRealmListField("goals", schema.get("Goal"));
        }
        if (oldVersion < 44) {
            // Appends many metric columns to an existing class, all as nullable String, so the
            // numeric metrics are also stored as text.
            schema.get("MessariAssetMetrics")
                    .addField("categories", String.class)
                    .addField("sectors", String.class)
                    .addField("created", String.class)
                    .addField("age", String.class)
                    .addField("priceBtc", String.class)
                    .addField("volatility30d", String.class)
                    .addField("volatility90d", String.class)
                    .addField("volatility1y", String.class)
                    .addField("volatility3y", String.class)
                    .addField("onChainTxCount", String.class)
                    .addField("onChainTxVolumeUsd", String.class)
                    .addField("onChainActiveAddresses", String.class)
                    .addField("onChainTotalFeesUsd", String.class)
                    .addField("onChainTotalFees", String.class)
                    .addField("onChainAverageFeeUsd", String.class)
                    .addField("onChainMedianFeesUsd", String.class)
                    .addField("onChainAvgTransferValueUsd", String.class)
                    .addField("onChainMedTransferValueUsd", String.class)
                    .addField("onChainIssuanceRate", String.class)
                    .addField("onChainIssuance24hUsd", String.class)
                    .addField("onChainBlockCount", String.class)
                    .addField("onChainAvgBlockSizeByte", String.class)
                    .addField("stakingYield", String.class)
                    .addField("stakingYieldReal", String.class)
                    .addField("stakingType", String.class)
                    .addField("stakingMinimum", String.class)
                    .addField("stakingPercent", String.class)
                    .addField("stakingTokens", String.class)
                    .addField("miningAlgo", String.class)
                    .addField("miningHash", String.class)
                    .addField("miningDifficulty", String.class)
                    .addField("miningNicehashAvalaible", String.class)
                    .addField("miningAppeal", String.class)
                    .addField("miningAttack1H", String.class)
                    .addField("miningAttack1D", String.class)
                    .addField("miningRevenue", String.class)
                    .addField("miningRevenueUsd", String.class)
            ;

        }

        // amount is kept as text, while timestamp is a required long and market a required
        // boolean. id is the primary key, so balance ids must be unique.
        if (oldVersion < 45) {
            schema.create("DeFiBalance")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("service", String.class)
                    .addField("address", String.class)
                    .addField("account", String.class)
                    .addField("code", String.class)
                    .addField("amount", String.class)
                    .addField("timestamp", long.class)
                    .addField("market", boolean.class)
            ;
        }

        // Each address class gets its two list element classes created first, so they can be
        // passed to its list fields.
        if (oldVersion < 46) {
            // The variables named etcBtcToken and etcTransaction hold the EtcBlockScoutToken and
            // EtcBlockScoutTx schemas, which become the element types of EtcBlockScoutAddress's
            // two lists.
            RealmObjectSchema etcBtcToken = schema.create("EtcBlockScoutToken")
                    .addField("symbol", String.class)
                    .addField("name", String.class)
                    .addField("decimals", String.class)
                    .addField("contractAddress", String.class)
                    .addField("balance", String.class)
                    .addField("value", String.class)
            ;

            // timeStamp and nonce are nullable Long, while the other fields are text, including
            // numeric ones such as gas and value.
            RealmObjectSchema etcTransaction = schema.create("EtcBlockScoutTx")
                    .addField("blockNumber", String.class)
                    .addField("timeStamp", Long.class)
                    .addField("hash", String.class)
                    .addField("nonce", Long.class)
                    .addField("blockHash", String.class)
                    .addField("transactionIndex", String.class)
                    .addField("from", String.class)
                    .addField("to", String.class)
                    .addField("value", String.class)
                    .addField("gas", String.class)
                    .addField("gasPrice", String.class)
                    .addField("isError", String.class)
                    .addField("txreceipt_status", String.class)
                    .addField("input", String.class)
                    .addField("contractAddress", String.class)
                    .addField("cumulativeGasUsed", String.class)
                    .addField("gasUsed", String.class)
                    .addField("confirmations", String.class)
            ;

            // Created last, so both element schemas already exist. tokens and transactions are
            // lists, so each address links to ordered collections of token and transaction rows.
            schema.create("EtcBlockScoutAddress")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("saved", Boolean.class)
                    .addField("ethBalance", String.class)
                    .addField("timestamp", Long.class)
                    .addRealmListField("tokens", etcBtcToken)
                    .addRealmListField("transactions", etcTransaction)
            ;

            // Follows the same pattern as the BlockScout classes: two element classes without
            // primary keys, then an address class keyed by address that lists them.
            RealmObjectSchema iconToken = schema.create("IconToken")
                    .addField("contractAddr", String.class)
                    .addField("contractName", String.class)
                    .addField("contractSymbol", String.class)
                    .addField("quantity", String.class)
                    .addField("tokenPrice", String.class);

            RealmObjectSchema iconTx = schema.create("IconTransaction")
                    .addField("txHash", String.class)
                    .addField("createDate", String.class)
                    .addField("fromAddr", String.class)
                    .addField("toAddr", String.class)
                    .addField("txType", String.class)
                    .addField("dataType", String.class)
                    .addField("amount", String.class)
                    .addField("fee", String.class)
                    .addField("state", String.class)
                    .addField("errorMsg", String.class)
                    .addField("targetContractAddr", String.class)
                    .addField("id", String.class);

            // Balance, stake, unstake and iScore values are text, and only timestamp is numeric.
            schema.create("IconAddress")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("saved", Boolean.class)
                    .addField("balance", String.class)
                    .addField("stakeBalance", String.class)
                    .addField("unstakeBalance", String.class)
                    .addField("iScore", String.class)
                    .addField("timestamp", Long.class)
                    .addRealmListField("tokens", iconToken)
                    .addRealmListField("transactions", iconTx)
            ;

        }

        // Unlike the blocks above, TronToken is not kept in a variable, so TronAddress fetches it
        // back with schema.get. Either way, the list gets the schema it needs.
        if (oldVersion < 47) {
            // decimals is a nullable Integer here, while the other token classes store decimals as
            // text.
            schema.create("TronToken")
                    .addField("contractAddress", String.class)
                    .addField("name", String.class)
                    .addField("symbol", String.class)
                    .addField("decimals", Integer.class)
                    .addField("balance", String.class)
                    .addField("value", String.class)
            ;

            RealmObjectSchema txTron = schema.create("TronTransaction")
                    .addField("hash", String.class)
                    .addField("timestamp", Long.class)
                    .addField("ownerAddress", String.class)
                    .addField("toAddress", String.class)
                    .addField("tokenAbbr", String.class)
                    .addField("tokenType", String.class)
                    .addField("amount", String.class)
                    .addField("fee", String.class)
                    .addField("confirmed", Boolean.class)
            ;

            // Keyed by address. It links to token and transaction lists, and both classes are
            // created earlier in this block.
            schema.create("TronAddress")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("saved", Boolean.class)
                    .addField("balance", String.class)
                    .addField("frozenBalance", String.class)
                    .addField("timestamp", Long.class)
                    .addRealmListField("tokens", schema.get("TronToken"))
                    .addRealmListField("transactions", txTron)
            ;

        }

        // Adds real asset, Balancer and a first ENS class.
        if(oldVersion < 48) {
            // The primary key is declared on link, the last field in the chain. The position does
            // not matter, only the attribute does.
            schema.create("RealTAsset")
                    .addField("name", String.class)
                    .addField("address", String.class)
                    .addField("city", String.class)
                    .addField("postal", String.class)
                    .addField("country", String.class)
                    .addField("valueTotal", double.class)
                    .addField("valueToken", double.class)
                    .addField("rentYear", double.class)
                    .addField("rentToken", double.class)
                    .addField("currency", String.class)
                    .addField("interest", double.class)
                    .addField("contract", String.class)
                    .addField("contractVerified", boolean.class)
                    .addField("imageUrl", String.class)
                    .addField("link", String.class, FieldAttribute.PRIMARY_KEY);

            // The three Balancer classes form a chain of lists: BalancerAccountBalances, keyed by
            // address, lists BalancerPool rows, and each pool lists BalancerBalance rows. They are
            // therefore created innermost first.
            schema.create("BalancerBalance")
                    .addField("symbol", String.class)
                    .addField("balance", String.class)
                    .addField("weight", String.class)
                    .addField("contract", String.class);

            schema.create("BalancerPool")
                    .addField("poolId", String.class)
                    .addField("poolName", String.class)
                    .addRealmListField("balances", schema.get("BalancerBalance"));

            schema.create("BalancerAccountBalances")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmListField("pools", schema.get("BalancerPool"));

            // This first ENSRecord layout stores one name per address, with from and to values.
            // The next block replaces it.
            schema.create("ENSRecord")
                    .addField("name", String.class)
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("from", Long.class)
                    .addField("to", Long.class);
        }

        // Reshapes ENSRecord from one name per row into an address that holds a list of ENSDomain
        // entries. The old class is removed before its name is reused, so any stored ENSRecord
        // rows are discarded rather than converted. A file at version 47 runs the < 48 block and
        // this one, so ENSRecord is created, removed and created again in one call.
        if(oldVersion < 49) {
            schema.remove("ENSRecord");

            schema.create("ENSDomain")
                    .addField("name", String.class)
                    .addField("from", Long.class)
                    .addField("to", Long.class);

            // Must follow the ENSDomain creation, because the list looks ENSDomain up by name.
            schema.create("ENSRecord")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmListField("domains", schema.get("ENSDomain"));
        }
        // Uses the same address, token list and transaction list layout as the Tron classes. The
        // token schema is looked up by name, while the transaction schema comes from a variable.
        if (oldVersion < 52) {
            schema.create("KlaytnToken")
                    .addField("contractAddress", String.class)
                    .addField("name", String.class)
                    .addField("symbol", String.class)
                    .addField("decimals", String.class)
                    .addField("balance", String.class)
                    .addField("value", String.class)
            ;

            RealmObjectSchema klaytnTx = schema.create("KlaytnTransaction")
                    .addField("blockNo", String.class)
                    .addField("createdAt", Long.class)
                    .addField("txHash", String.class)
                    .addField("fromAddress", String.class)
                    .addField("toAddress", String.class)
                    .addField("nonce", Long.class)
                    .addField("amount", String.class)
                    .addField("fee", String.class)
                    .addField("gasUsed", String.class)
                    .addField("confirmations", String.class)
                    .addField("txStatus", String.class)
            ;

            // Keyed by address, with nullable saved and timestamp values and a text balance.
            schema.create("KlaytnAddress")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("saved", Boolean.class)
                    .addField("balance", String.class)
                    .addField("timestamp", Long.class)
                    .addRealmListField("tokens", schema.get("KlaytnToken"))
                    .addRealmListField("transactions", klaytnTx)
            ;
        }

        // The ticker id is the primary key. last and volume are nullable Double, while
        // spreadPercent and trust stay text.
        if (oldVersion < 55) {
            schema.create("CoinGeckoCoinTicker")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("logo", String.class)
                    .addField("exchangeId", String.class)
                    .addField("name", String.class)
                    .addField("lastFetch", String.class)
                    .addField("base", String.class)
                    .addField("target", String.class)
                    .addField("last", Double.class)
                    .addField("volume", Double.class)
                    .addField("spreadPercent", String.class)
                    .addField("trust", String.class)
                    .addField("stale", Boolean.class)
                    .addField("coinId", String.class);

        }

        // Builds the YEarn classes leaves first: YEarnData, YEarnTransaction, YEarnTransactions
        // and YEarnStatistics must all exist before YEarnUserData links to them.
        if (oldVersion < 58) {
            // vaultAddress, the last field, is the primary key, and every APY figure is a nullable
            // Double.
            schema.create("YEarnData")
                    .addField("apyOneMonthSample", Double.class)
                    .addField("symbol", String.class)
                    .addField("timestamp", Long.class)
                    .addField("apyOneWeekSample", Double.class)
                    .addField("apyInceptionSample", Double.class)
                    .addField("address", String.class)
                    .addField("name", String.class)
                    .addField("vaultSymbol", String.class)
                    .addField("apyOneDaySample", Double.class)
                    .addField("apyThreeDaySample", Double.class)
                    .addField("tokenAddress", String.class)
                    .addField("description", String.class)
                    .addField("apyLoanscan", Double.class)
                    .addField("poolApy", Double.class)
                    .addField("vaultAddress", String.class, FieldAttribute.PRIMARY_KEY);


            // Here timestamp is text, unlike the Long timestamps on the other YEarn classes.
            schema.create("YEarnTransaction")
                    .addField("amount", String.class)
                    .addField("timestamp", String.class)
                    .addField("transactionAddress", String.class);

            // The one YEarnTransaction schema is the element type of all four lists, so deposits,
            // withdrawals and both kinds of transfer share a row class and differ only by the list
            // that holds them.
            schema.create("YEarnTransactions")
                    .addRealmListField("deposits", schema.get("YEarnTransaction"))
                    .addRealmListField("withdrawals", schema.get("YEarnTransaction"))
                    .addRealmListField("transfersIn", schema.get("YEarnTransaction"))
                    .addRealmListField("transfersOut", schema.get("YEarnTransaction"));

            schema.create("YEarnStatistics")
                    .addField("totalDeposits", String.class)
                    .addField("totalWithdrawals", String.class)
                    .addField("totalTransferredIn", String.class)
                    .addField("totalTransferredOut", String.class)
                    .addField("depositedShares", String.class)
                    .addField("depositedAmount", String.class)
                    .addField("earnings", String.class);

            // apy, statistics and transactions are single object links, not lists, so each user
            // entry points to at most one object of each.
            schema.create("YEarnUserData")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("userAddress", String.class)
                    .addField("controllerAddress", String.class)
                    .addField("tokenIcon", String.class)
                    .addField("controllerName", String.class)
                    .addField("symbol", String.class)
                    .addField("timestamp", Long.class)
                    .addField("address", String.class)
                    .addField("strategyAddress", String.class)
                    .addField("name", String.class)
                    .addField("vaultAlias", String.class)
                    .addField("delegated", Boolean.class)
                    .addField("tokenAddress", String.class)
                    .addField("tokenName", String.class)
                    .addField("tokenSymbol", String.class)
                    .addField("tokenSymbolAlias", String.class)
                    .addField("symbolAlias", String.class)
                    .addField("decimals", Long.class)
                    .addField("strategyName", String.class)
                    .addField("wrapped", Boolean.class)
                    .addRealmObjectField("apy", schema.get("YEarnData"))
                    .addRealmObjectField("statistics", schema.get("YEarnStatistics"))
                    .addRealmObjectField("transactions", schema.get("YEarnTransactions"));

        }

        // favorite is a primitive boolean and therefore required, while the other flags and
        // counters use nullable boxed types.
        if (oldVersion < 60) {
            schema.create("FeedSocial")
                    .addField("channel", String.class)
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("adult", Boolean.class)
                    .addField("date", Long.class)
                    .addField("lang", String.class)
                    .addField("likes", Long.class)
                    .addField("reaction", Long.class)
                    .addField("source", String.class)
                    .addField("text", String.class)
                    .addField("thumbnail", String.class)
                    .addField("title", String.class)
                    .addField("url", String.class)
                    .addField("favorite", boolean.class);

            // Keyed by a primitive long timestamp, so each timestamp holds only one row, and its
            // values are float columns.
            schema.create("DefiTvl")
                    .addField("timestamp", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("btc", float.class)
                    .addField("dai", float.class)
                    .addField("eth", float.class)
                    .addField("tvlEth", float.class)
                    .addField("tvlUsd", float.class);

        }

        // Drops DefiTvl and recreates it with the same fields, so any stored DefiTvl rows are
        // discarded and the table starts empty. A file at version 60 runs only this block. A file
        // below 60 runs the < 60 block first, so the class is created, removed and created again.
        if(oldVersion < 61) {
            schema.remove("DefiTvl");
            schema.create("DefiTvl")
                    .addField("timestamp", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("btc", float.class)
                    .addField("dai", float.class)
                    .addField("eth", float.class)
                    .addField("tvlEth", float.class)
                    .addField("tvlUsd", float.class);
        }

    }

}
