/*
 * Builds and stores CoinGeckoExchange rows and their linked CoinGeckoTicker rows in the default
 * Realm. The ExchangeData overloads rebuild each exchange from scratch: they delete its old rows,
 * derive a trust level, a bid/ask spread and a BTC volume for each ticker, sum those volumes, and
 * upsert the result. BTC conversion needs the stored bitcoin coin and each ticker asset's coin,
 * read through CoinGeckoDao, so coin prices must already be stored. Without a bitcoin row these
 * overloads write nothing. Reads return detached copies or null.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.enums.ExchangesEnum;
import ralvanex.defioverview.type.ExchangeData;

public class CoinGeckoExchangeDao {
    /**
     * Upserts a ready-made exchange by id, copying its linked tickers along with it.
     */
    public static void updateOrCreate(final CoinGeckoExchange exchange) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(exchange);
                }
            });
        } finally {
            realm.close();
        }
    }
    /**
     * Builds all exchanges first and writes them in one transaction at the end. However, each
     * deleteExchange call commits on its own, so if a later step throws, the old rows of exchanges
     * already processed stay deleted.
     */
    public static void updateOrCreate(List<ExchangeData> exchangeTickers){
        Realm realm = Realm.getDefaultInstance();
        try {

            List<CoinGeckoExchange> exchanges = new ArrayList<>();
            // Returns a detached copy or null. Its price is the divisor for every BTC conversion
            // below.
            CoinGeckoCoin bitcoin = CoinGeckoDao.getCoin("bitcoin");
            if (bitcoin != null){
                final BigDecimal bitcoinPrice = BigDecimal.valueOf(bitcoin.realmGet$price());
                for (ExchangeData exchangeTicker : exchangeTickers){
                    // Trust is set per exchange: "orange" for id "bitinka" and "green" for every
                    // other id.
                    String trust = "green";
                    if (exchangeTicker.id.equals("bitinka")){
                        trust = "orange";
                    }
                    BigDecimal totalVolumeBtc  = BigDecimal.valueOf(0);
                    BigDecimal spreadPercent = BigDecimal.valueOf(0);
                    // delete exchange and their tickers from realm
                    deleteExchange(exchangeTicker.id);
                    RealmList<CoinGeckoTicker> realmTickers = new RealmList<>();
                    for (ExchangeData.Ticker exchangeTickerItem: exchangeTicker.tickers){
                        CoinGeckoTicker ticker = new CoinGeckoTicker();
                        ticker.realmSet$base(exchangeTickerItem.asset);
                        ticker.realmSet$target(exchangeTickerItem.market);
                        ticker.realmSet$last(exchangeTickerItem.last);
                        ticker.realmSet$volume(exchangeTickerItem.volume);
                        ticker.realmSet$trust(trust);
                        // spread percent
                        if (exchangeTickerItem.ask != null  && exchangeTickerItem.bid != null && exchangeTickerItem.ask!=0 ) {
                            // Spread as a percentage of ask, keeping the sign: ask 100 and bid 99
                            // give "1.0", while bid 101 gives "-1.0". A null side or a zero ask
                            // stores "0", which also avoids dividing by zero.
                            Double spreadValue = ((exchangeTickerItem.ask-exchangeTickerItem.bid)*100)/exchangeTickerItem.ask;
                            ticker.realmSet$spreadPercent(spreadValue.toString());
                        } else {
                            ticker.realmSet$spreadPercent("0");
                        }
                        ticker.realmSet$stale(false);
                        realmTickers.add(ticker);

                        // btcVolumes
                        BigDecimal volumeBtc  = BigDecimal.valueOf(0);
                        // Looks up the base asset by symbol, case-insensitively, opening a
                        // separate Realm instance for each ticker. If the symbol is missing or has
                        // no price, or the ticker has no volume, the ticker adds 0 to the total.
                        CoinGeckoCoin tickerCoin = CoinGeckoDao.getCoinByCode(exchangeTickerItem.asset);
                        if(tickerCoin != null && tickerCoin.realmGet$price() != null && ticker.realmGet$volume() != null) {
                            BigDecimal tickerPrice = BigDecimal.valueOf(tickerCoin.realmGet$price());
                            // The asset price is converted to BTC at 8 decimals, rounding half up,
                            // then multiplied by the ticker volume, which treats volume as an
                            // amount of the base asset. Example: price 3000 with bitcoin at 60000
                            // gives 0.05000000, and volume 10 gives 0.50000000 BTC.
                            BigDecimal priceInBtc = tickerPrice.divide(bitcoinPrice, 8, RoundingMode.HALF_UP);
                            volumeBtc = BigDecimal.valueOf(ticker.realmGet$volume()).multiply(priceInBtc).setScale(8, RoundingMode.HALF_UP);
                        }
                        totalVolumeBtc = totalVolumeBtc.add(volumeBtc);
                    }
                    // create new exchange
                    CoinGeckoExchange exchange = new CoinGeckoExchange();
                    exchange.realmSet$id(exchangeTicker.id);
                    exchange.realmSet$name(exchangeTicker.name);
                    exchange.realmSet$founded(exchangeTicker.founded);
                    exchange.realmSet$country(exchangeTicker.country);
                    // Incentive is fixed to "-" here. The URL is looked up from ExchangesEnum by
                    // the exchange name rather than its id.
                    exchange.realmSet$incentive("-");
                    exchange.realmSet$url(ExchangesEnum.findByName(exchangeTicker.name).link);
                    // toPlainString keeps small totals readable, for example 0.00000001 rather
                    // than 1E-8.
                    exchange.realmSet$volumeBtc(totalVolumeBtc.toPlainString());

                    exchange.realmSet$tickers(realmTickers);

                    exchanges.add(exchange);
                }

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // copyToRealmOrUpdate also copies each exchange's unmanaged ticker list
                        // into new CoinGeckoTicker rows.
                        realm.copyToRealmOrUpdate(exchanges);
                    }
                });
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Same rebuild as the list overload but for one exchange, except that the spread uses the
     * absolute bid/ask difference: ask 100 and bid 101 give "1.0" instead of "-1.0". The old rows
     * are deleted in their own transaction before the new one is written.
     */
    public static void updateOrCreate(ExchangeData exchangeTicker){
        Realm realm = Realm.getDefaultInstance();
        try {

            // bitinka tickers get a lower trust level
            String trust = "green";
            if (exchangeTicker.id.equals("bitinka")){
                trust = "orange";
            }

            CoinGeckoCoin bitcoin = CoinGeckoDao.getCoin("bitcoin");
            if (bitcoin != null){
                final BigDecimal bitcoinPrice = BigDecimal.valueOf(bitcoin.realmGet$price());

                BigDecimal totalVolumeBtc  = BigDecimal.valueOf(0);
                BigDecimal spreadPercent = BigDecimal.valueOf(0);
                // delete exchange and their tickers from realm
                deleteExchange(exchangeTicker.id);
                RealmList<CoinGeckoTicker> realmTickers = new RealmList<>();
                for (ExchangeData.Ticker exchangeTickerItem: exchangeTicker.tickers){
                    CoinGeckoTicker ticker = new CoinGeckoTicker();
                    ticker.realmSet$base(exchangeTickerItem.asset);
                    ticker.realmSet$target(exchangeTickerItem.market);
                    ticker.realmSet$last(exchangeTickerItem.last);
                    ticker.realmSet$volume(exchangeTickerItem.volume);
                    ticker.realmSet$trust(trust);
                    // spread percent
                    if (exchangeTickerItem.ask != null  && exchangeTickerItem.bid != null && exchangeTickerItem.ask!=0 ) {
                        Double spreadValue = (Math.abs(exchangeTickerItem.ask-exchangeTickerItem.bid)*100)/exchangeTickerItem.ask;
                        ticker.realmSet$spreadPercent(spreadValue.toString());
                    } else {
                        ticker.realmSet$spreadPercent("0");
                    }

                    // btcVolumes
                    BigDecimal volumeBtc  = BigDecimal.valueOf(0);
                    CoinGeckoCoin tickerCoin = CoinGeckoDao.getCoinByCode(exchangeTickerItem.asset);
                    if(tickerCoin != null && tickerCoin.realmGet$price() != null && ticker.realmGet$volume() != null) {
                        BigDecimal tickerPrice = BigDecimal.valueOf(tickerCoin.realmGet$price());
                        BigDecimal priceInBtc = tickerPrice.divide(bitcoinPrice, 8, RoundingMode.HALF_UP);
                        volumeBtc = BigDecimal.valueOf(ticker.realmGet$volume()).multiply(priceInBtc).setScale(8, RoundingMode.HALF_UP);
                    }
                    totalVolumeBtc = totalVolumeBtc.add(volumeBtc);
                    ticker.realmSet$stale(false);
                    realmTickers.add(ticker);
                }

                // create new exchange
                final CoinGeckoExchange exchange = new CoinGeckoExchange();
                exchange.realmSet$id(exchangeTicker.id);
                exchange.realmSet$name(exchangeTicker.name);
                exchange.realmSet$founded(exchangeTicker.founded);
                exchange.realmSet$country(exchangeTicker.country);
                exchange.realmSet$incentive("-");
                exchange.realmSet$url(ExchangesEnum.findByName(exchangeTicker.name).link);
                exchange.realmSet$volumeBtc(totalVolumeBtc.toPlainString());

                exchange.realmSet$tickers(realmTickers);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(exchange);
                    }
                });
            }
        } finally {
            realm.close();
        }
    }


    /**
     * Deletes the exchange's tickers before the exchange because Realm does not cascade deletes.
     * deleteAllFromRealm on the RealmList removes the ticker rows themselves, not just the links.
     * An id with no row does nothing.
     */
    public static void deleteExchange(String id) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<CoinGeckoExchange> realmResults  = realm.where(CoinGeckoExchange.class).equalTo("id", id).findAll();
                    for (CoinGeckoExchange exchange : realmResults){
                        exchange.realmGet$tickers().deleteAllFromRealm();
                    }
                    realmResults.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }
    /**
     * Clears every ticker row, including any not linked to an exchange, then every exchange.
     */
    public static void deleteAll() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoTicker.class).findAll().deleteAllFromRealm();
                    realm.where(CoinGeckoExchange.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Returns a detached copy, tickers included, or null when no exchange has this id.
     */
    public static CoinGeckoExchange getExchange(String id) {
        final Realm realm = Realm.getDefaultInstance();
        CoinGeckoExchange realmExchange = realm.where(CoinGeckoExchange.class).equalTo("id", id).findFirst();
        CoinGeckoExchange exchange = null;
        if (realmExchange != null) {
            exchange = realm.copyFromRealm(realmExchange);
        }
        realm.close();
        return exchange;
    }
    /**
     * Matches the name exactly and case-sensitively. If several exchanges share a name, only the
     * one findFirst returns is copied.
     */
    public static CoinGeckoExchange getExchangeByName(String name) {
        final Realm realm = Realm.getDefaultInstance();
        CoinGeckoExchange realmExchange = realm.where(CoinGeckoExchange.class).equalTo("name", name).findFirst();
        CoinGeckoExchange exchange = null;
        if (realmExchange != null) {
            exchange = realm.copyFromRealm(realmExchange);
        }
        realm.close();
        return exchange;
    }
}
