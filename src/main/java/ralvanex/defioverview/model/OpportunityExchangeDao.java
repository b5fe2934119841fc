/*
 * Stores and reads exchanges with their tickers in the default Realm, and hands callers plain
 * objects. Each method opens its own Realm instance and closes it before returning, so results are
 * detached copies or DTOs built from them. The two filter-based reads share one ticker query:
 * asset equals the filter's asset code, market is in its comma-separated list, and volume is above
 * the threshold value when the threshold flag is set. getTickers also prices asset and market
 * codes in a target currency through a rate map.
 */
package ralvanex.defioverview.model;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.type.opportunity.OpportunityAssetItem;
import ralvanex.defioverview.type.opportunity.OpportunityExchangeDTO;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.type.opportunity.OpportunityTicker;

public class OpportunityExchangeDao {
    public static void updateOrCreate(List<OpportunityExchange> exchanges) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Running copyToRealmOrUpdate inside one transaction writes the whole list or none of
            // it. Rows whose primary key is already stored are overwritten rather than duplicated.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(exchanges);
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deleteAllExchanges(){
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Tickers are deleted explicitly and first because Realm does not cascade
                    // deletes. Removing only the exchanges would leave their tickers stored.
                    realm.where(OpportunityExchangeTicker.class).findAll().deleteAllFromRealm();
                    realm.where(OpportunityExchange.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    public static List<OpportunityExchangeDTO> getExchangeByFilter(OpportunityFilter filter) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<OpportunityExchange> exchangeQuery = realm.where(OpportunityExchange.class).sort("name", Sort.ASCENDING);
        if (!filter.exchangeIds.isEmpty()) {
            // The regex also absorbs spaces around commas, so "a , b,c" becomes the ids a, b and
            // c. An empty id string skips this filter, so every exchange is checked.
            exchangeQuery.in("id", filter.exchangeIds.split("\\s*,\\s*"));
        }

        RealmResults<OpportunityExchange> exchanges = exchangeQuery.findAll();
        // When nothing is stored at all, the result is null. When exchanges exist but none has a
        // matching ticker, the result is an empty list, so callers must handle both cases.
        if (exchanges.size() < 1) {
            realm.close();
            return null;
        }
        List<OpportunityExchangeDTO> matchingExchanges = new ArrayList<>();
        for (OpportunityExchange exchange : exchanges) {
            RealmQuery<OpportunityExchangeTicker> realmQuery = exchange.tickers.where()
                    .equalTo("asset", filter.assetCode)
                    .and().in("market", filter.marketCodes.split("\\s*,\\s*"));
            if (filter.threshold) {
                realmQuery = realmQuery.greaterThan("volume", filter.thresholdValue.doubleValue());
            }
            if (realmQuery.findAll().size() > 0) {
                // The exchange is copied out before the Realm closes, because managed objects
                // cannot be read after close.
                matchingExchanges.add(new OpportunityExchangeDTO(realm.copyFromRealm(exchange)));
            }
        }
        realm.close();
        return matchingExchanges;
    }

    public static List<OpportunityAssetItem> getAssetsByAssetCode(String assetCode) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<OpportunityExchange> exchanges = realm.where(OpportunityExchange.class).findAll();
        if (exchanges.size() < 1) {
            realm.close();
            return null;
        }

        // A HashSet collapses duplicates only as far as OpportunityAssetItem's equals and hashCode
        // allow, and the returned list has no defined order.
        Set<OpportunityAssetItem> assets = new HashSet<>();
        for (OpportunityExchange exchange : exchanges) {
            RealmResults<OpportunityExchangeTicker> foundTickers = exchange.tickers.where().findAll();
            if (foundTickers.size() > 0) {
                for (OpportunityExchangeTicker ticker : foundTickers) {
                    // The flag is true only for tickers whose asset equals assetCode.
                    assets.add(new OpportunityAssetItem(ticker.asset, ticker.asset.equals(assetCode)));
                }
            }
        }
        realm.close();
        return new ArrayList<>(assets);
    }

    public static List<OpportunityAssetItem> getMarketsByFilter(OpportunityFilter filter, Set<String> marketIds) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<OpportunityExchange> exchanges = realm.where(OpportunityExchange.class).findAll();
        if (exchanges.size() < 1) {
            realm.close();
            return null;
        }

        Set<OpportunityAssetItem> markets = new HashSet<>();
        for (OpportunityExchange exchange : exchanges) {
            RealmResults<OpportunityExchangeTicker> foundMarketTickers = exchange.tickers.where().findAll();
            if (foundMarketTickers.size() > 0) {
                for (OpportunityExchangeTicker ticker : foundMarketTickers) {
                    // Every ticker's market across all exchanges is listed. The flag is true only
                    // when marketIds contains that market code.
                    markets.add(new OpportunityAssetItem(ticker.market, marketIds.contains(ticker.market)));
                }
            }
        }
        realm.close();
        return new ArrayList<>(markets);
    }

    public static List<OpportunityTicker> getTickers(OpportunityFilter filter, Map<String, CoinGeckoRate> rateMap, String currency) {
        Realm realm = Realm.getDefaultInstance();
        // Unlike getExchangeByFilter, the id filter is always applied here, so only exchanges
        // named in filter.exchangeIds are read.
        RealmResults<OpportunityExchange> exchanges = realm.where(OpportunityExchange.class).in("id", filter.exchangeIds.split("\\s*,\\s*")).findAll();
        if (exchanges.size() < 1) {
            realm.close();
            return null;
        }

        List<OpportunityTicker> tickers = new ArrayList<>();
        for (OpportunityExchange exchange : exchanges) {
            RealmQuery<OpportunityExchangeTicker> realmQuery = exchange.tickers.where()
                    .equalTo("asset", filter.assetCode)
                    .and().in("market", filter.marketCodes.split("\\s*,\\s*"));
            if (filter.threshold) {
                realmQuery = realmQuery.greaterThan("volume", filter.thresholdValue.doubleValue());
            }

            // The matching tickers are detached in one call, so they stay usable inside the
            // OpportunityTicker objects after the Realm closes.
            List<OpportunityExchangeTicker> foundTickers = realm.copyFromRealm(realmQuery.findAll());
            for (OpportunityExchangeTicker ticker : foundTickers) {
                double assetRate = convertedValue(ticker.asset, currency, rateMap);
                double marketRate = convertedValue(ticker.market, currency, rateMap);
                // Only a missing market rate drops the ticker. An asset rate of -1.0 is passed on
                // to OpportunityTicker unchanged.
                if (marketRate == -1.0) continue;

                tickers.add(new OpportunityTicker(exchange.id, exchange.name, exchange.home, exchange.country,
                        exchange.founded, ticker, assetRate, marketRate));
            }
        }
        realm.close();
        return tickers;
    }

    // Returns -1.0 when a rate for either code is missing
    private static double convertedValue(String from, String to, Map<String, CoinGeckoRate> rateMap) {
        // Converting a code to itself needs no lookup, so it yields 1.0 even when the map lacks
        // that code.
        if (from.equals(to)) {
            return 1.0;
        }

        CoinGeckoRate rateFrom = rateMap.get(from);
        CoinGeckoRate rateTo = rateMap.get(to);
        if (rateFrom == null || rateTo == null) {
            return -1.0;
        }
        // The target's stored value is divided by the source's: a source value of 2.0 and a target
        // value of 50.0 give 25.0.
        return rateTo.value.value / rateFrom.value.value;
    }
}
