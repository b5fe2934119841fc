/*
 * Stores lending and yield rates fetched from several sources as YieldData rows in the default
 * Realm, and reads them back as detached, sorted lists. Each update method opens a Realm and
 * deletes that service's old rows. It then maps the fetched records into YieldData, with rates
 * rounded to RATE_SCALE decimals and display names from assetNameDictionary, and writes the batch
 * with copyToRealmOrUpdate. The delete and the write run in separate transactions, so a reader in
 * between can find no rows for that service. The finder methods drop any row whose borrow or
 * supply rate is zero.
 */
package ralvanex.defioverview.model;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralvanex.defioverview.enums.LoanSort;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.LoanServicesEnum;
import ralvanex.defioverview.enums.defi.YieldTypeEnum;
import ralvanex.defioverview.type.defi.CompoundData;
import ralvanex.defioverview.type.defi.EulerData;
import ralvanex.defioverview.type.defi.FixData;
import ralvanex.defioverview.type.defi.GraphData;
import ralvanex.defioverview.type.defi.VenusData;

public class YieldDataDao {

    /**
     * Number of decimal places kept for every rate, rounded HALF_UP; for example 3.45678 / 100 =
     * 0.0345678 is stored as 0.0346.
     */
    private static final int RATE_SCALE = 4;

    /**
     * Builds one row per market, keyed by the service name plus "_" plus the input token symbol.
     * Only VARIABLE rates are used, and each is divided by 100, so a rate of 5.0 is stored as
     * 0.05. A market with no matching rate gets 0 on that side, and the finders then leave that
     * row out.
     */
    public static void updateOrCreateGraphYield(final LoanServicesEnum lse, final GraphData graphData) {

        Realm realm = Realm.getDefaultInstance();
        try {
            // Deleting first means markets the source no longer reports do not linger;
            // copyToRealmOrUpdate alone would only overwrite the rows it receives.
            deleteLoanDataByServiceName(lse.name);

            final List<YieldData> yieldDataList = new ArrayList<>(graphData.data.markets.size());

            // One timestamp shared by every row of this batch, so all rows written together carry
            // the same update time.
            final long now = Calendar.getInstance().getTimeInMillis();


            for (GraphData.GraphMarket graphMarket : graphData.data.markets) {
                Double borrowRate = null;
                Double supplyRate = null;

                // A BORROWER side sets the borrow rate and any other side sets the supply rate; if
                // several VARIABLE entries share a side, the last one wins.
                for (GraphData.Rates rate : graphMarket.rates) {
                    if ("VARIABLE".equals(rate.type)) {
                        if ("BORROWER".equals(rate.side)) {
                            borrowRate = rate.rate;
                        } else {
                            supplyRate = rate.rate;
                        }
                    }
                }

                // The symbol is uppercased before the lookup, so "weth" finds "Wrapped Ether";
                // unknown symbols fall back to the name the source sent.
                final YieldData yieldData = new YieldData(
                        lse.name,
                        lse.name + "_" + graphMarket.inputToken.symbol,
                        (assetNameDictionary.containsKey(graphMarket.inputToken.symbol.toUpperCase())
                                ? assetNameDictionary.get(graphMarket.inputToken.symbol.toUpperCase())
                                : graphMarket.inputToken.name),
                        graphMarket.inputToken.symbol,
                        borrowRate == null ? 0 : BigDecimal.valueOf(borrowRate).divide(BigDecimal.valueOf(100), RATE_SCALE, RoundingMode.HALF_UP).doubleValue(),
                        supplyRate == null ? 0 : BigDecimal.valueOf(supplyRate).divide(BigDecimal.valueOf(100), RATE_SCALE, RoundingMode.HALF_UP).doubleValue(),
                        "-",
                        "-",
                        YieldTypeEnum.LENDING.code,
                        NetworkEnum.ETHEREUM.number,
                        now);
                yieldDataList.add(yieldData);
            }

            // The whole batch is written in one transaction. If mapping throws earlier, the old
            // rows are already deleted and nothing is inserted, while finally still closes the
            // Realm.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(yieldDataList);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Euler APY values are converted to double and divided by the constant 10^27 before rounding,
     * so a raw 5×10^25 becomes 0.05. The asset's own updatedTimestamp is used when present,
     * otherwise the batch time.
     */
    public static void updateOrCreateEuler(EulerData eulerData) {
        Realm realm = Realm.getDefaultInstance();
        try {
            deleteLoanDataByServiceName(LoanServicesEnum.EULER.name);

            final List<YieldData> yieldDataList = new ArrayList<>(eulerData.data.assets.size());

            final long now = Calendar.getInstance().getTimeInMillis();


            for (EulerData.EulerAsset asset : eulerData.data.assets) {

                final YieldData yieldData = new YieldData(
                        LoanServicesEnum.EULER.name,
                        LoanServicesEnum.EULER.name + "_" + asset.symbol,
                        assetNameDictionary.containsKey(asset.symbol.toUpperCase()) ? assetNameDictionary.get(asset.symbol.toUpperCase()) : asset.name,
                        asset.symbol,
                        asset.borrowAPY == null ? 0 : BigDecimal.valueOf(asset.borrowAPY.doubleValue()).divide(new BigDecimal("1000000000000000000000000000"), RATE_SCALE, RoundingMode.HALF_UP).doubleValue(),
                        asset.supplyAPY == null ? 0 : BigDecimal.valueOf(asset.supplyAPY.doubleValue()).divide(new BigDecimal("1000000000000000000000000000"), RATE_SCALE, RoundingMode.HALF_UP).doubleValue(),
                        "-",
                        "-",
                        YieldTypeEnum.LENDING.code,
                        NetworkEnum.ETHEREUM.number,
                        asset.updatedTimestamp == null ? now : asset.updatedTimestamp
                );
                yieldDataList.add(yieldData);
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(yieldDataList);
                }
            });
        } finally {
            realm.close();
        }


    }

    /**
     * Rows are keyed by the token address alone, without the service-name prefix the other mappers
     * add. Rates are not divided, only rounded to RATE_SCALE, so "0.0234567" is stored as 0.0235.
     * The totals are copied through unchanged, and market.borrowRate and market.supplyRate must
     * themselves be non-null.
     */
    public static void updateOrCreate(final CompoundData compForTokens) {
        Realm realm = Realm.getDefaultInstance();
        try {
            deleteLoanDataByServiceName(LoanServicesEnum.COMPOUND_V2.name);

            final List<YieldData> yieldDataList = new ArrayList<>(compForTokens.cToken.size());

            final long now = Calendar.getInstance().getTimeInMillis();

            for (CompoundData.Market market : compForTokens.cToken) {
                final YieldData yieldData = new YieldData(
                        LoanServicesEnum.COMPOUND_V2.name,
                        market.tokenAddress,
                        assetNameDictionary.containsKey(market.symbol.toUpperCase()) ? assetNameDictionary.get(market.symbol.toUpperCase()) : market.name,
                        market.symbol.toLowerCase(),
                        market.borrowRate.value == null ? 0 : new BigDecimal(market.borrowRate.value).setScale(RATE_SCALE, RoundingMode.HALF_UP).doubleValue(),
                        market.supplyRate.value == null ? 0 : new BigDecimal(market.supplyRate.value).setScale(RATE_SCALE, RoundingMode.HALF_UP).doubleValue(),
                        market.totalBorrow.value,
                        market.totalSupply.value,
                        YieldTypeEnum.LENDING.code,
                        NetworkEnum.ETHEREUM.number,
                        now
                );

                yieldDataList.add(yieldData);
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(yieldDataList);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Rates are stored exactly as given, with no rescaling or rounding, and are typed VAULT. Each
     * listed service has its old rows deleted before its markets are added.
     */
    public static void updateOrCreate(final FixData data) {
        Realm realm = Realm.getDefaultInstance();
        try {
            final List<YieldData> yieldDataList = new ArrayList<>();

            final long now = Calendar.getInstance().getTimeInMillis();

            for (FixData.Services services : data.services) {

                // The five services named here are never stored: their rows are deleted and the
                // loop moves on. Each time one of them appears, "Haru Bank" rows are deleted too.
                if (services.name.equals("Maker Dao") || services.name.equals("Dharma") || services.name.equals("Nexo") || services.name.equals("Crypto.com") || services.name.equals("Haru Bank")) {
                    deleteLoanDataByServiceName(services.name);
                    deleteLoanDataByServiceName("Haru Bank");
                    continue;
                }

                deleteLoanDataByServiceName(services.name);

                // Keys combine service name and market code, so the same code under two services
                // gives two rows.
                for (FixData.Market market: services.data) {

                    final YieldData yieldData = new YieldData(
                            services.name,
                            services.name + "_" + market.code,
                            (assetNameDictionary.containsKey(market.code.toUpperCase())
                                    ? assetNameDictionary.get(market.code.toUpperCase()) : market.name),
                            market.code.toLowerCase(),
                            market.borrowRate == null ? 0 : market.borrowRate,
                            market.interestRate == null ? 0 : market.interestRate,
                            "-",
                            "-",
                            YieldTypeEnum.VAULT.code,
                            NetworkEnum.ETHEREUM.number,
                            now);

                    yieldDataList.add(yieldData);
                }

                // This runs once per service, inside the loop. yieldDataList is not cleared
                // between services, so each transaction rewrites every row collected so far,
                // including earlier services.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(yieldDataList);
                    }
                });
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Besides one lending row per market, adds a VAI staking row only when venusRate is present;
     * that row has borrow 0.0 and type DIVIDEND. Because its borrow rate is zero, the three
     * finders in this class never return it.
     */
    public static void updateOrCreate(VenusData venusData) {
        String vaiToken = "VAI";

        Realm realm = Realm.getDefaultInstance();
        try {
            // Deleting by service name removes both the market rows and any earlier staking row,
            // since both use LoanServicesEnum.VENUS.name.
            deleteLoanDataByServiceName(LoanServicesEnum.VENUS.name);

            final List<YieldData> yieldDataList = new ArrayList<>(venusData.data.markets.size());

            final long now = Calendar.getInstance().getTimeInMillis();

            if (venusData.venusRate != null) {
                // The staking rate is divided by 10^27 like the Euler values. "VAI" is already
                // uppercase, so it can be looked up directly.
                final YieldData yieldData = new YieldData(
                        LoanServicesEnum.VENUS.name,
                        LoanServicesEnum.VENUS.name + "_stake_" + vaiToken,
                        assetNameDictionary.containsKey(vaiToken) ? assetNameDictionary.get(vaiToken) : vaiToken,
                        "vai",
                        0.0,
                        new BigDecimal(venusData.venusRate).divide(new BigDecimal("1000000000000000000000000000"), RATE_SCALE, RoundingMode.HALF_UP).doubleValue(),
                        "-",
                        "-",
                        YieldTypeEnum.DIVIDEND.code,
                        NetworkEnum.BINANCE.number,
                        now);

                yieldDataList.add(yieldData);
            }

            for (VenusData.Market market : venusData.data.markets) {
                // Market rates are percentages divided by 100, so 2.5 becomes 0.025; the totals
                // are copied as given.
                final YieldData yieldData = new YieldData(
                        LoanServicesEnum.VENUS.name,
                        LoanServicesEnum.VENUS.name + "_" + market.tokenAddress,
                        assetNameDictionary.containsKey(market.symbol.toUpperCase()) ? assetNameDictionary.get(market.symbol.toUpperCase()) : market.name,
                        market.symbol.toLowerCase(),
                        market.borrowRate == null ? 0 : new BigDecimal(market.borrowRate).divide(BigDecimal.valueOf(100), RATE_SCALE, RoundingMode.HALF_UP).doubleValue(),
                        market.supplyRate == null ? 0 : new BigDecimal(market.supplyRate).divide(BigDecimal.valueOf(100), RATE_SCALE, RoundingMode.HALF_UP).doubleValue(),
                        market.totalBorrow,
                        market.totalSupply,
                        YieldTypeEnum.LENDING.code,
                        NetworkEnum.BINANCE.number,
                        now
                );

                yieldDataList.add(yieldData);
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(yieldDataList);
                }
            });
        } finally {
            realm.close();
        }
    }


    /**
     * Opens its own Realm and transaction, and matches serviceName exactly and case-sensitively;
     * deleting an empty result does nothing. The update methods call it before their own write,
     * because Realm does not allow nested write transactions on one thread.
     */
    public static void deleteLoanDataByServiceName(final String loanServiceName) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<YieldData> oldData = realm.where(YieldData.class)
                            .equalTo("serviceName", loanServiceName)
                            .findAll();
                    oldData.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Matches service names by case-insensitive prefix, so "comp" matches any service name
     * starting with "Comp". Rows with a zero borrow or supply rate are excluded, including rows
     * whose source rate was missing. The result is sorted on the property carried by sort.
     */
    public static List<YieldData> findCoinByServiceName(String serviceName, LoanSort sort, boolean asc) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<YieldData> yieldDataList = realm.where(YieldData.class)
                .beginsWith("serviceName", serviceName, Case.INSENSITIVE)

                .notEqualTo("borrow", (Double) 0.0)
                .notEqualTo("supply", (Double) 0.0)
                .findAll()

                .sort(sort.property, asc ? Sort.ASCENDING : Sort.DESCENDING);

        List<YieldData> nullableList = null;
        if (yieldDataList != null) {
            // copyFromRealm detaches the objects so they stay readable after the Realm is closed
            // just below.
            nullableList = realm.copyFromRealm(yieldDataList);
        }

        realm.close();
        return nullableList;
    }

    /**
     * The case-insensitive match matters because the Graph and Euler mappers keep the source's
     * symbol case, while the others lowercase it.
     */
    public static List<YieldData> findByAssetSymbol(String name, LoanSort sort, boolean asc) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<YieldData> yieldDataList = realm.where(YieldData.class)
                .equalTo("symbol", name, Case.INSENSITIVE)
                .notEqualTo("borrow", (Double) 0.0)
                .notEqualTo("supply", (Double) 0.0)
                .findAll()

                .sort(sort.property, asc ? Sort.ASCENDING : Sort.DESCENDING);

        List<YieldData> nullableList = null;
        if (yieldDataList != null) {
            nullableList = realm.copyFromRealm(yieldDataList);
        }

        realm.close();
        return nullableList;
    }

    /**
     * A null type returns assets of every type. distinct("name") reduces the result to one row per
     * display name, sorted alphabetically, which lets callers list each asset once.
     */
    public static List<YieldData> findSupportedAssets(YieldTypeEnum type) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<YieldData> yieldQuery = realm.where(YieldData.class);

        if (type != null) {
            yieldQuery.equalTo("type", type.code);
        }

        RealmResults<YieldData> yieldDataList = yieldQuery.distinct("name")
                .notEqualTo("borrow", (Double) 0.0)
                .notEqualTo("supply", (Double) 0.0)
                .findAll()

                .sort("name", Sort.ASCENDING);

        List<YieldData> nullableList = null;
        if (yieldDataList != null) {
            nullableList = realm.copyFromRealm(yieldDataList);
        }

        realm.close();
        return nullableList;
    }

    /**
     * Removes every YieldData row of every service in a single transaction.
     */
    public static void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(YieldData.class)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Maps uppercase symbols to display names. Every lookup uppercases the source symbol first, so
     * a key that is not uppercase would never match.
     */
    private static final Map<String, String> assetNameDictionary;
    static {
        Map<String, String> aMap = new HashMap<>();
        aMap.put("ETH", "Ethereum");
        aMap.put("HBTC", "Huobi BTC");
        aMap.put("WBTC", "Wrapped BTC");
        aMap.put("DAI", "Dai");
        aMap.put("SAI", "Sai");
        aMap.put("USDC", "USD Coin");
        aMap.put("USDT", "Tether");
        aMap.put("ALGO", "Algorand");
        aMap.put("BAT", "Basic Attention Token");
        aMap.put("BTG", "Bitcoin Gold");
        aMap.put("CEL", "Celsium Token");
        aMap.put("DASH", "DASH");
        aMap.put("BTC", "Bitcoin");
        aMap.put("BCH", "Bitcoin Cash");
        aMap.put("EOS", "EOS");
        aMap.put("GUSD", "Gemini USD");
        aMap.put("KNC", "Kyber Network");
        aMap.put("LEO", "Leo Token");
        aMap.put("LINK", "Chainlink");
        aMap.put("LTC", "Litecoin");
        aMap.put("LEND", "EthLend Token");
        aMap.put("MCO", "Crypto.com");
        aMap.put("MKR", "Maker"); // Maker (MKR)
        aMap.put("MANA", "Decentraland MANA");
        aMap.put("OMG", "Omise GO");
        aMap.put("ORBS", "Orbs");
        aMap.put("REP", "Augur");
        aMap.put("PAX", "Paxos");
        aMap.put("SNX", "Synthetix Network Token");
        aMap.put("SUSD", "Synth USD");
        aMap.put("TAUD", "TrueAUD");
        aMap.put("TCAD", "TrueCAD");
        aMap.put("TGBP", "TrueGBP");
        aMap.put("THKD", "TrueHKD");
        aMap.put("TUSD", "TrueUSD");
        aMap.put("USDT ERC20", "Tether");
        aMap.put("WETH", "Wrapped Ether");
        aMap.put("XLM", "Stellar");
        aMap.put("XRP", "XRP");
        aMap.put("ZEC", "ZCash");
        aMap.put("ZRX", "0x");
        aMap.put("LUNA", "Terra");
        aMap.put("XTZ", "Tezos");
        aMap.put("IRIS", "Iris");
        aMap.put("LOOM", "Loom");
        aMap.put("ZEN", "Horizen");
        aMap.put("ATOM", "Cosmos");
        aMap.put("LPT", "Livepeer");
        aMap.put("DCR", "Decred");
        aMap.put("EVT", "EveriToken");
        aMap.put("ICX", "ICON");
        aMap.put("ERD", "Elrond");
        aMap.put("CRO", "Crypto.com Coin");
        aMap.put("NEXO", "NEXO");
        aMap.put("PAXG", "PAX Gold");
        aMap.put("XZC", "Zcoin");
        aMap.put("FET", "Fetch.ai");
        aMap.put("KAVA", "Kava");
        aMap.put("KMD", "Komodo");
        aMap.put("LSK", "Lisk");
        aMap.put("NEO", "Neo");
        aMap.put("ONE", "Harmony");
        aMap.put("ONT", "Ontology");
        aMap.put("QTUM", "Qtum");
        aMap.put("STRAT", "Stratis");
        aMap.put("THETA", "Theta Network");
        aMap.put("TRX", "Tron");
        aMap.put("VET", "VeChain");
        aMap.put("TROY", "Troy");
        aMap.put("ARK", "Ark");
        aMap.put("ARPA", "ARPA Chain");
        aMap.put("SGA", "Saga");
        aMap.put("TOMO", "TomoChain");
        aMap.put("ALINK", "Aave Chainlink");
        aMap.put("YFI", "yEarn Finance");
        aMap.put("UNI", "Uniswap");
        aMap.put("AAVE", "Aave Token");
        aMap.put("COMP", "Compound");
        aMap.put("DOT", "Polkadot");
        aMap.put("SGR", "Sogur");
        aMap.put("UMA", "UMA");
        aMap.put("BUSD", "Binance USD");
        aMap.put("BNT", "Bancor");

        // The ".E" entries give these suffixed symbols the same display names as their plain
        // forms.
        aMap.put("DAI.E", "Dai");
        aMap.put("USDC.E", "USD Coin");
        aMap.put("USDT.E", "Tether");
        aMap.put("WBTC.E", "Wrapped BTC");
        aMap.put("BTC.E", "Bitcoin");
        aMap.put("ALPHA.E", "Alpha");
        aMap.put("WETH.E", "Wrapped Ether");

        // Wrapped as unmodifiable, so the shared dictionary cannot be changed after the class is
        // initialised.
        assetNameDictionary = Collections.unmodifiableMap(aMap);
    }
}
