/*
 * Bundles database resets that each call a fixed sequence of static DAO deletions. The calls run
 * in order, and if one throws, the ones after it do not run. Messari news is never cleared here,
 * only Messari profiles. The suffixed methods vary in scope: some clear only the request cache,
 * some clear nearly every cached dataset, and one removes specific RSS favourites.
 */
package ralvanex.defioverview.model;

import java.util.Arrays;

import ralvanex.defioverview.enums.defi.DefiServicesEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTickerDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoGraphDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.model.tracker.atom.AtomDao;
import ralvanex.defioverview.model.tracker.btc.BitcoinDao;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.model.tracker.trx.TronDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;

public class ModelCleanUp {

  /**
   * Clears the request cache, all CoinGecko tickers, rates, exchanges, graphs and coins, Messari
   * profiles, DefiPulse market data and ranks, TVL values and opportunity exchanges. It then
   * cleans tokens and transactions for the BlockScout, ETC BlockScout, Icon and Tron trackers.
   */
  public static void cleanupDB() {
    RequestCacheDao.deleteAllRequests();
    CoinGeckoCoinTickerDao.deleteAllTickers();
    CoinGeckoRateDao.deleteAllRates();
    CoinGeckoExchangeDao.deleteAll();
    CoinGeckoGraphDao.deleteAll();
    CoinGeckoDao.deleteAll();
    MessariDao.deleteAllProfiles();
    DefiPulseDao.deleteAllMarketData();
    DefiPulseDao.deleteAllRanks();
    DefiTvlDao.deleteAllValues();
    OpportunityExchangeDao.deleteAllExchanges();
    BlockScoutDao.cleanupAllTokensAndTx();
    EtcBlockScoutDao.cleanupAllTokensAndTx();
    IconDao.cleanupAllTokensAndTx();
    TronDao.cleanupAllTokensAndTx();
  }

  public static void cleanupDB_0_3_12() {
    // remove AAVE loan data
    YieldDataDao.deleteLoanDataByServiceName(DefiServicesEnum.AAVE.name);
  }

  /**
   * Clears only the request cache; cleanupDB_0_3_20 does exactly the same.
   */
  public static void cleanupDB_0_3_16() {
    RequestCacheDao.deleteAllRequests();
  }

  public static void cleanupDB_0_3_20() {
    RequestCacheDao.deleteAllRequests();
  }

  /**
   * Same sequence as cleanupDB, with all yield data deleted at the end as well.
   */
  public static void cleanupDB_1_1_1() {
    RequestCacheDao.deleteAllRequests();
    CoinGeckoCoinTickerDao.deleteAllTickers();
    CoinGeckoRateDao.deleteAllRates();
    CoinGeckoExchangeDao.deleteAll();
    CoinGeckoGraphDao.deleteAll();
    CoinGeckoDao.deleteAll();
    MessariDao.deleteAllProfiles();
    DefiPulseDao.deleteAllMarketData();
    DefiPulseDao.deleteAllRanks();
    DefiTvlDao.deleteAllValues();
    OpportunityExchangeDao.deleteAllExchanges();
    BlockScoutDao.cleanupAllTokensAndTx();
    EtcBlockScoutDao.cleanupAllTokensAndTx();
    IconDao.cleanupAllTokensAndTx();
    TronDao.cleanupAllTokensAndTx();
    YieldDataDao.deleteAll();
  }

  /**
   * Extends the cleanupDB_1_1_1 sequence with the Atom and xDai token and transaction cleanups and
   * the removal of old unused Bitcoin addresses.
   */
  public static void cleanupDB_1_2_0() {
    RequestCacheDao.deleteAllRequests();
    CoinGeckoCoinTickerDao.deleteAllTickers();
    CoinGeckoRateDao.deleteAllRates();
    CoinGeckoExchangeDao.deleteAll();
    CoinGeckoGraphDao.deleteAll();
    CoinGeckoDao.deleteAll();
    MessariDao.deleteAllProfiles();
    DefiPulseDao.deleteAllMarketData();
    DefiPulseDao.deleteAllRanks();
    DefiTvlDao.deleteAllValues();
    OpportunityExchangeDao.deleteAllExchanges();
    AtomDao.cleanupAllTokensAndTx();
    BitcoinDao.deleteOldUnusedAddresses();
    BlockScoutDao.cleanupAllTokensAndTx();
    EtcBlockScoutDao.cleanupAllTokensAndTx();
    IconDao.cleanupAllTokensAndTx();
    TronDao.cleanupAllTokensAndTx();
    XdaiBlockScoutDao.cleanupAllTokensAndTx();
    YieldDataDao.deleteAll();
  }

  /**
   * Drops cached requests and all yield data, leaving the other datasets in place.
   */
  public static void cleanupDB_1_5_0() {
    RequestCacheDao.deleteAllRequests();
    YieldDataDao.deleteAll();
  }

  public static void cleanupDB_1_5_4() {
    // Deletes only the favourites whose ids appear in this list; any other favourites stay.
    RssFeedFavoriteDao.deleteByIds(Arrays.asList(
      "GAWAO",
      "CRYPTOINVESTOR_ASIA",
      "CRYPTO_CURRENCY_NEWS",
      "BREAKERMAG",
      "BLOCKCHAIN_INFO",
      "CRYPTOO",
      "CRYPTO_NEWS",
      "CLICKCHAIN",
      "KRYPTOTREJDER",
      "KRYPTO_WEB",
      "THAI_CRYPTO_CLUB"
    ));
  }

}
