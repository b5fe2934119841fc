/*
 * Fetches CoinGecko market data over HTTP and stores it locally through the DAO classes, with a
 * cache of past requests deciding when to go to the network. Each public method looks up a
 * RequestCache entry by request type and a key string. If that entry is missing or older than the
 * type's limit, the method enqueues an asynchronous Retrofit call; otherwise it calls the
 * command's success right away. On a successful response the callback replaces the matching stored
 * rows and reports through RequestUtils, which also receives HTTP errors and transport failures.
 * All methods share one Retrofit client built in the private constructor and reached through
 * getInstance.
 */
package ralvanex.defioverview.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.GraphCommand;
import ralvanex.defioverview.enums.CoinListTypeEnum;
import ralvanex.defioverview.enums.GraphPeriodEnum;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTicker;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTickerDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTop;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTopDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoDerivative;
import ralvanex.defioverview.model.coingecko.CoinGeckoDerivativeDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchange;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeId;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeIdDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoGraph;
import ralvanex.defioverview.model.coingecko.CoinGeckoGraphDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoIndex;
import ralvanex.defioverview.model.coingecko.CoinGeckoIndexDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarket;
import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarketDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoTrendingDao;
import ralvanex.defioverview.type.coingecko.CoinGeckoTrendingData;
import ralvanex.defioverview.utils.RequestUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Silences the IDE inspections for possibly-null values such as response.body() and for the
 * explicit type arguments on the anonymous callbacks below.
 */
@SuppressWarnings({"ConstantConditions", "Convert2Diamond"})
public class CoinGeckoAPI {

    // The one shared instance, created on the first getInstance call and reused after that.
    private static CoinGeckoAPI coinGeckoInstanceAPI;
    // Retrofit proxy for ICoinGeckoAPI; every network call in this class goes through it, so they
    // all share the client, timeouts and converter set up in the constructor.
    private ICoinGeckoAPI coinGeckoAPI;
    // Holds the custom deserializers; Retrofit's converter uses this instance to parse every
    // response body.
    private Gson gson;
    private OkHttpClient.Builder httpClientBuilder;
    // The cache key of the graph request in flight, so that the same graph is not asked for twice
    // at a time. Both graph callbacks clear it, so it cannot stay set after a response or a failure.
    private String graphLock = null;

    // Private so that getInstance is the only way to get an instance, which keeps one HTTP client
    // and one Gson setup for all requests.
    private CoinGeckoAPI() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs headers and the full body of each request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder = new OkHttpClient.Builder();

        // Four response types are parsed by hand-written deserializers; every other type falls
        // back to Gson's reflective field mapping. A TypeToken matches only its exact generic
        // type, so a Map or List of another element type is not affected.
        gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<CoinGeckoGraph>() {
                }.getType(), new CoinGeckoGraphDeserializer())
                .registerTypeAdapter(new TypeToken<Map<String, CoinGeckoRate>>() {
                }.getType(), new CoinGeckoRateDeserializer())
                .registerTypeAdapter(new TypeToken<CoinGeckoTotalMarket>() {
                }.getType(), new CoinGeckoTotalMarketDeserializer())
                .registerTypeAdapter(new TypeToken<List<CoinGeckoCoinTop>>() {
                }.getType(), new CoinGeckoCoinTopDeserializer())
                .create();

        // The three limits come from RestConstantUtils and are read as seconds.
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        // Relative paths in ICoinGeckoAPI resolve against this base URL; Retrofit rejects a base
        // URL that does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.coingecko.com/api/v3/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();

        coinGeckoAPI = retrofit.create(ICoinGeckoAPI.class);
    }

    public static CoinGeckoAPI getInstance() {
        // Creation is lazy, so the HTTP client is built only when the first request is made.
        if (coinGeckoInstanceAPI == null) {
            coinGeckoInstanceAPI = new CoinGeckoAPI();
        }
        return coinGeckoInstanceAPI;
    }

    // Refreshes the stored coins named by the favorites list in one request, and skips the request
    // if the same list was fetched recently enough.
    public void getCoins(final Command command, List<CoinGeckoCoinFavorite> favs) {
        // The favorites list must hold at least one entry; get(0) throws on an empty list.
        String coinIds = favs.get(0).realmGet$coinId();
        for (int i = 1; i < favs.size(); i++) {
            // Ids are joined in list order, so favorites x, y and z give "x,y,z". The same coins
            // in a different order form a different cache key.
            coinIds += "," + favs.get(i).realmGet$coinId();
        }
        // The joined id string is the cache key, so any change to the favorites set or its order
        // forces a new request.
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_COINS, coinIds);
        // Same pattern as every method here: no entry or an entry older than the type's limit in
        // milliseconds means go to the network.
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_COINS.getLimitInMs())) {

            // The callback needs a final copy, since coinIds is reassigned in the loop and cannot
            // be captured itself.
            final String favIds = coinIds;
            Callback<List<CoinGeckoCoin>> callback = new Callback<List<CoinGeckoCoin>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoCoin>> call, Response<List<CoinGeckoCoin>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoCoin> list = response.body();
                        // Old rows are deleted only when new ones arrived, so an empty or null
                        // body leaves the stored favorites in place.
                        if (list != null && !list.isEmpty()) {
                            for (CoinGeckoCoinFavorite favorite : favs) {
                                CoinGeckoDao.deleteCoin(favorite.realmGet$coinId());
                            }
                        }
                        // Writes the new rows once the old ones for each favorite have been
                        // removed; the deletes must run first.
                        CoinGeckoDao.updateOrCreateRank(list);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_COINS, favIds);
                    } else {
                        // An HTTP error passes its status code, while onFailure below passes 0,
                        // which tells a server error apart from a call that never got a response.
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_COINS, favIds, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoCoin>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_COINS, favIds, 0);
                }
            };
            // The interface returns a Call of RealmList while the callback is typed on List. The
            // cast through the raw Callback type lets the List callback be enqueued; it works
            // because RealmList is passed in wherever a List is expected.
            coinGeckoAPI.getCoins("usd", coinIds, "market_cap_desc", true)
                    .enqueue((Callback<RealmList<CoinGeckoCoin>>) (Callback) callback);
        } else {
            // A fresh cache entry means the stored data is used and no request is made; success
            // runs at once, in the caller's thread.
            command.success();
        }
    }

    // Unpacks the list type into its request type and action string and delegates to the overload
    // below.
    public void getTopCoins(final Command command, CoinListTypeEnum listType) {
        getTopCoins(command, listType.requestTypeEnum, listType.action);
    }

    // The action string is both the cache key and the second argument of the request, so each list
    // type keeps its own cache entry.
    public void getTopCoins(final Command command, final RequestTypeEnum requestTypeEnum, final String action) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestTypeEnum, action);
        if (cachedRequest == null || cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {

            Callback<List<CoinGeckoCoinTop>> callback = new Callback<List<CoinGeckoCoinTop>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoCoinTop>> call, Response<List<CoinGeckoCoinTop>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoCoinTop> list = response.body();
                        if (list != null && !list.isEmpty()) {
                            // Obsolete top-coin rows are removed only when a non-empty list
                            // arrived, so a failed or empty page keeps the last list.
                            CoinGeckoCoinTopDao.deleteObsolete();
                        }
                        CoinGeckoCoinTopDao.updateOrCreate(list);
                        RequestUtils.successfulRequest(command, cachedRequest, requestTypeEnum, action);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, requestTypeEnum, action, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoCoinTop>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, requestTypeEnum, null, 0);
                }
            };
            // Uses fixed arguments 250, 1 and false; a longer list needs a change here.
            coinGeckoAPI.getCoins("usd", action, 250, 1, false).enqueue(callback);
        } else {
            command.success();
        }
    }

    // Same as the three-argument version with sparkLine set to true.
    public void getCoin(String coinId, Command command) {
        getCoin(coinId, command, true);
    }

    // The cache key is the coin id alone, so a fresh entry fetched with one sparkLine value also
    // satisfies a call with the other.
    public void getCoin(final String coinId, final Command command, boolean sparkLine) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_DETAIL, coinId);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_DETAIL.getLimitInMs())) {

            Callback<List<CoinGeckoCoin>> callback = new Callback<List<CoinGeckoCoin>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoCoin>> call, Response<List<CoinGeckoCoin>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoCoin> list = response.body();
                        if (list != null && !list.isEmpty()) {
                            // The old row for this coin is removed only when the response held
                            // data; the insert then replaces it.
                            CoinGeckoDao.deleteCoin(coinId);
                        }
                        CoinGeckoDao.updateOrCreateRank(list);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_DETAIL, coinId);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_DETAIL, coinId, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoCoin>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_DETAIL, coinId, 0);
                }
            };
            // Passes the single id where getCoins passes a comma-joined list, so the response is a
            // one-element list handled like the favorites case.
            coinGeckoAPI.getCoins("usd", coinId, "market_cap_desc", sparkLine)
                    .enqueue((Callback<RealmList<CoinGeckoCoin>>) (Callback) callback);
        } else {
            command.success();
        }
    }

    // The cache entry is keyed on coinIds alone. perPage, page and sparkLine are not part of
    // the key, so a fresh entry for the same coinIds skips the request whatever those arguments
    // are.
    public void getCoinBatch(final String coinIds, final int perPage, final int page, boolean sparkLine, Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_BATCH, coinIds);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_BATCH.getLimitInMs())) {

            Callback<List<CoinGeckoCoin>> callback = new Callback<List<CoinGeckoCoin>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoCoin>> call, Response<List<CoinGeckoCoin>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoCoin> list = response.body();
                        if (list != null && !list.isEmpty()) {
                            // Receives the same coinIds string that served as the request argument
                            // and cache key.
                            CoinGeckoDao.deleteCoin(coinIds);
                        }
                        CoinGeckoDao.updateOrCreateRank(list);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_BATCH, coinIds);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_BATCH, coinIds, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoCoin>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_BATCH, coinIds, 0);
                }
            };
            // perPage and page go to the request but not into the cache key.
            coinGeckoAPI.getCoins("usd", coinIds, "market_cap_desc", perPage, page, sparkLine)
                    .enqueue((Callback<RealmList<CoinGeckoCoin>>) (Callback) callback);
        } else {
            command.success();
        }
    }

    // Fetches the full coin id list; it has a single cache entry, keyed by null.
    public void getCoinList(final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_LIST, null);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_LIST.getLimitInMs())) {

            coinGeckoAPI.getCoinList().enqueue(new Callback<List<CoinGeckoId>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoId>> call, Response<List<CoinGeckoId>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoId> list = response.body();
                        if (list != null && !list.isEmpty()) {
                            // Replaces the whole id table, but only when the response held ids; an
                            // empty body keeps the old table.
                            CoinGeckoIdDao.deleteAllCoinIds();
                        }
                        CoinGeckoIdDao.updateOrCreate(list);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_LIST, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_LIST, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoId>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_LIST, null, 0);
                }
            });
        } else {
            command.success();
        }
    }

    // Fetches chart data for one coin, period and currency, and stores it under the same key as
    // its cache entry so the two stay in step.
    public void getGraph(final String coinId, String currency, final GraphPeriodEnum period, final GraphCommand command) {
        // The key joins the three parts with underscores: coin "c", period param "p" and currency
        // "usd" give "c_p_usd". The same triple always maps to the same cache entry and stored
        // graph.
        final String detail = coinId + "_" + period.param + "_" + currency;
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_GRAPH, detail);
        // A call made while the same graph request is pending does not queue a second one; it falls
        // through to the success branch below.
        if (!detail.equals(graphLock) && (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_GRAPH.getLimitInMs()))) {
            // The lock holds one key only. Starting a graph with a different key overwrites it,
            // and whichever callback runs first then clears it.
            graphLock = detail;
            coinGeckoAPI.getGraph(coinId, currency, period.param).enqueue(new Callback<CoinGeckoGraph>() {
                @Override
                public void onResponse(Call<CoinGeckoGraph> call, Response<CoinGeckoGraph> response) {
                    // Cleared before anything else, so a later request for this graph can go out
                    // whatever the outcome below.
                    graphLock = null;
                    if (response.isSuccessful()) {
                        CoinGeckoGraph graph = response.body();
                        // The stored graph's id is set to the cache key, which lets deleteOldData
                        // and later reads find it by that key.
                        graph.realmSet$id(detail);
                        // Old data under the same id is removed before the insert, so the graph
                        // holds only the points from this response.
                        CoinGeckoGraphDao.deleteOldData(graph.realmGet$id());
                        CoinGeckoGraphDao.updateOrCreate(graph);
                        // The GraphCommand variant passes the period on, so the receiver knows
                        // which chart was refreshed.
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_GRAPH, detail, period);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_GRAPH, detail, response.code());
                    }
                }

                @Override
                public void onFailure(Call<CoinGeckoGraph> call, Throwable t) {
                    graphLock = null;
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_GRAPH, detail, 0);
                }
            });
        } else {
            // This branch is reached both for a fresh cache entry and while the same graph request
            // holds the lock; either way the stored data for this period is used.
            command.success(period);
        }
    }

    // Fetches the list of exchange ids, kept under a single cache entry keyed by null.
    public void getExchangeList(final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_EXCHANGE_LIST, null);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_EXCHANGE_LIST.getLimitInMs())) {

            coinGeckoAPI.getExchangeList().enqueue(new Callback<List<CoinGeckoExchangeId>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoExchangeId>> call, Response<List<CoinGeckoExchangeId>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoExchangeId> list = response.body();
                        if (list != null && !list.isEmpty()) {
                            // The whole exchange-id table is cleared only when the response held
                            // entries.
                            CoinGeckoExchangeIdDao.deleteAllExchanges();
                        }
                        // Reads the body again; it is the same object as list above.
                        CoinGeckoExchangeIdDao.updateOrCreate(response.body());
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_EXCHANGE_LIST, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_EXCHANGE_LIST, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoExchangeId>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_EXCHANGE_LIST, null, 0);
                }
            });
        } else {
            command.success();
        }
    }

    // Fetches one exchange's details, with the exchange id as the cache key.
    public void getExchange(final String exchangeId, final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_EXCHANGE, exchangeId);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_EXCHANGE.getLimitInMs())) {

            coinGeckoAPI.getExchange(exchangeId).enqueue(new Callback<CoinGeckoExchange>() {
                @Override
                public void onResponse(Call<CoinGeckoExchange> call, Response<CoinGeckoExchange> response) {
                    if (response.isSuccessful()) {
                        CoinGeckoExchange exchange = response.body();
                        if (exchange != null) {
                            // The exchange id is set from the argument, so the stored row is keyed
                            // by the id the caller asked for, which is also the id deleted just
                            // below.
                            exchange.realmSet$id(exchangeId);
                            CoinGeckoExchangeDao.deleteExchange(exchangeId);
                        }
                        CoinGeckoExchangeDao.updateOrCreate(exchange);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_EXCHANGE, exchangeId);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_EXCHANGE, exchangeId, response.code());
                    }
                }

                @Override
                public void onFailure(Call<CoinGeckoExchange> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_EXCHANGE, exchangeId, 0);
                }
            });
        } else {
            command.success();
        }
    }

    // Fetches all exchange rates in one call, kept under a single cache entry keyed by null.
    public void getExchangeRates(final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_EXCHANGE_RATES, null);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_EXCHANGE_RATES.getLimitInMs())) {

            // The body is parsed by the CoinGeckoRateDeserializer registered for this exact Map
            // type.
            coinGeckoAPI.getExchangeRates().enqueue(new Callback<Map<String, CoinGeckoRate>>() {
                @Override
                public void onResponse(Call<Map<String, CoinGeckoRate>> call, Response<Map<String, CoinGeckoRate>> response) {
                    if (response.isSuccessful()) {
                        Map<String, CoinGeckoRate> map = response.body();
                        // All stored rates are dropped only when the new map has entries, so an
                        // empty response keeps the last rates.
                        if (map != null && !map.isEmpty()) {
                            CoinGeckoRateDao.deleteAllRates();
                        }
                        CoinGeckoRateDao.updateOrCreate(map);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_EXCHANGE_RATES, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_EXCHANGE_RATES, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<Map<String, CoinGeckoRate>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_EXCHANGE_RATES, null, 0);
                }
            });
        } else {
            command.success();
        }
    }

    // Fetches the global market totals, parsed by the CoinGeckoTotalMarketDeserializer, under a
    // single cache entry keyed by null.
    public void getTotalMarketInfo(final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_MARKET_TOTAL, null);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_MARKET_TOTAL.getLimitInMs())) {

            coinGeckoAPI.getTotalMarket().enqueue(new Callback<CoinGeckoTotalMarket>() {
                @Override
                public void onResponse(Call<CoinGeckoTotalMarket> call, Response<CoinGeckoTotalMarket> response) {
                    if (response.isSuccessful()) {
                        CoinGeckoTotalMarket market = response.body();
                        // One object replaces everything stored; the delete runs only when a body
                        // was parsed.
                        if (market != null) {
                            CoinGeckoTotalMarketDao.deleteAll();
                        }
                        CoinGeckoTotalMarketDao.updateOrCreate(market);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_MARKET_TOTAL, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_MARKET_TOTAL, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<CoinGeckoTotalMarket> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_MARKET_TOTAL, null, 0);
                }
            });
        } else {
            command.success();
        }
    }

    // Fetches the derivatives list into a RealmList that goes straight to the DAO, under one cache
    // entry keyed by null.
    public void getDerivatives(final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_DERIVATIVES, null);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_DERIVATIVES.getLimitInMs())) {

            coinGeckoAPI.getDerivatives().enqueue(new Callback<RealmList<CoinGeckoDerivative>>() {
                @Override
                public void onResponse(Call<RealmList<CoinGeckoDerivative>> call, Response<RealmList<CoinGeckoDerivative>> response) {
                    if (response.isSuccessful()) {
                        RealmList<CoinGeckoDerivative> list = response.body();
                        // Stored derivatives are replaced only when the new list is not empty.
                        if (list != null && !list.isEmpty()) {
                            CoinGeckoDerivativeDao.deleteAll();
                        }
                        CoinGeckoDerivativeDao.updateOrCreate(list);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_DERIVATIVES, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_DERIVATIVES, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<RealmList<CoinGeckoDerivative>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_DERIVATIVES, null, 0);
                }
            });
        } else {
            command.success();
        }
    }

    // Fetches the index list the same way as derivatives, with one cache entry keyed by null.
    public void getIndexes(final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_INDEX, null);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_INDEX.getLimitInMs())) {

            coinGeckoAPI.getIndexes().enqueue(new Callback<RealmList<CoinGeckoIndex>>() {
                @Override
                public void onResponse(Call<RealmList<CoinGeckoIndex>> call, Response<RealmList<CoinGeckoIndex>> response) {
                    if (response.isSuccessful()) {
                        RealmList<CoinGeckoIndex> list = response.body();
                        // Stored indexes are replaced only when the new list is not empty.
                        if (list != null && !list.isEmpty()) {
                            CoinGeckoIndexDao.deleteAll();
                        }
                        CoinGeckoIndexDao.updateOrCreate(list);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_INDEX, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_INDEX, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<RealmList<CoinGeckoIndex>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_INDEX, null, 0);
                }
            });
        } else {
            command.success();
        }
    }

    // Fetches trending data, with one cache entry keyed by null.
    public void getTrending(final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_TRENDING, null);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_TRENDING.getLimitInMs())) {

            coinGeckoAPI.getTrending().enqueue(new Callback<CoinGeckoTrendingData>() {
                @Override
                public void onResponse(Call<CoinGeckoTrendingData> call, Response<CoinGeckoTrendingData> response) {
                    if (response.isSuccessful()) {
                        CoinGeckoTrendingData data = response.body();
                        // Unlike the other methods, the stored trending rows are cleared on every
                        // successful response, before the body is checked.
                        CoinGeckoTrendingDao.deleteAll();
                        CoinGeckoTrendingDao.updateOrCreate(data);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_TRENDING, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_TRENDING, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<CoinGeckoTrendingData> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_TRENDING, null, 0);
                }
            });
        } else {
            command.success();
        }
    }

    // Fetches the tickers of one coin, with the coin id as the cache key, and turns the response's
    // nested Ticker objects into stored CoinGeckoCoinTicker rows.
    public void getCoinTickers(final String id, final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_DETAIL_TICKERS, id);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COINGECKO_DETAIL_TICKERS.getLimitInMs())) {

            // The response type CoinGeckoCoinTickers is a wrapper whose tickers field holds the
            // list.
            coinGeckoAPI.getCoinTickers(id, true).enqueue(new Callback<CoinGeckoCoinTickers>() {
                @Override
                public void onResponse(Call<CoinGeckoCoinTickers> call, Response<CoinGeckoCoinTickers> response) {
                    if (response.isSuccessful()) {
                        CoinGeckoCoinTickers tickers = response.body();
                        // Starts empty so that updateOrCreate below always gets a list, even when
                        // the body or its tickers field is null.
                        final RealmList<CoinGeckoCoinTicker> list = new RealmList<>();
                        // The body, its tickers field and the list must all be present before this
                        // coin's old tickers are deleted. Otherwise the stored tickers stay as
                        // they were.
                        if (tickers != null && tickers.tickers != null && !tickers.tickers.isEmpty()) {
                            CoinGeckoCoinTickerDao.deleteAllByCoin(id);
                            for (CoinGeckoCoinTickers.Ticker ticker : tickers.tickers) {
                                // Each response ticker is copied into a new stored object through
                                // the CoinGeckoCoinTicker constructor.
                                list.add(new CoinGeckoCoinTicker(ticker));
                            }
                        }
                        // Runs on every successful response; with no tickers the list stays empty
                        // and the old rows stay in place.
                        CoinGeckoCoinTickerDao.updateOrCreate(list);
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.COINGECKO_DETAIL_TICKERS, id);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.COINGECKO_DETAIL_TICKERS, id, response.code());
                    }
                }

                @Override
                public void onFailure(Call<CoinGeckoCoinTickers> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.COINGECKO_DETAIL_TICKERS, id, 0);
                }
            });
        } else {
            command.success();
        }
    }
}
