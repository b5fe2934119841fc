/*
 * Fetches market, exchange, arbitrage and social data from the app's own server through a Retrofit
 * interface, and stores the results in Realm through the DAO classes. Each public fetch method
 * first looks up a RequestCache row for its request type and optional key. If that row is missing
 * or older than the type's limit, it enqueues an asynchronous call. Otherwise it reports success
 * at once, so callers read what is already stored. Each callback writes the response body first,
 * then updates the cache row (through RequestUtils or successRest/failRest), and only then calls
 * command.success() or command.fail().
 */
package ralvanex.defioverview.rest.exchange;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.ExchangesEnum;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.enums.SocialSourceEnum;
import ralvanex.defioverview.model.OpportunityExchange;
import ralvanex.defioverview.model.OpportunityExchangeDao;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTop;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTopDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoDerivative;
import ralvanex.defioverview.model.coingecko.CoinGeckoDerivativeDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeId;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeIdDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoIndex;
import ralvanex.defioverview.model.coingecko.CoinGeckoIndexDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarket;
import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarketDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoTrendingDao;
import ralvanex.defioverview.model.social.FeedSocial;
import ralvanex.defioverview.model.social.FeedSocialDao;
import ralvanex.defioverview.rest.CoinGeckoCoinTopDeserializer;
import ralvanex.defioverview.rest.CoinGeckoTotalMarketDeserializer;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.ExchangeData;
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
 * Lazy singleton: every public method reuses the single Retrofit proxy, Gson instance and HTTP
 * client built in the private constructor.
 */
public class MyOwnAPI {

    /**
     * Created by the first getInstance() call and returned unchanged by every later call.
     */
    private static MyOwnAPI exchangeInstanceAPI;
    /**
     * Retrofit-generated implementation of IMyOwnAPI; every request in this class is created
     * through it against the own-server base URL.
     */
    private IMyOwnAPI myOwnAPI;
    /**
     * Gson instance with the custom deserializers registered; Retrofit uses it to turn response
     * bodies into model objects.
     */
    private Gson gson;
    /**
     * Kept as a field, but build() is called on it only once, in the constructor, to supply
     * Retrofit's call factory.
     */
    private OkHttpClient.Builder httpClientBuilder;

    /**
     * Returns the shared instance, constructing it on the first call.
     */
    public static MyOwnAPI getInstance() {
        if (exchangeInstanceAPI == null) {
            exchangeInstanceAPI = new MyOwnAPI();
        }
        return exchangeInstanceAPI;
    }

    private MyOwnAPI() {

        // set your desired log level
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level makes OkHttp log the request and response lines, headers and full bodies of
        // every call made through this client.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connect, read and write timeouts are read from RestConstantUtils and interpreted in
        // seconds.
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        // The anonymous TypeToken subclasses capture the full generic type, so the top-coins
        // adapter applies to List<CoinGeckoCoinTop> as a whole. The total-market adapter is
        // registered for single CoinGeckoTotalMarket values; Gson's collection adapter uses it for
        // each element of the List<CoinGeckoTotalMarket> returned by getTotalMarket().
        gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<List<CoinGeckoCoinTop>>(){}.getType(), new CoinGeckoCoinTopDeserializer())
                .registerTypeAdapter(new TypeToken<CoinGeckoTotalMarket>(){}.getType(), new CoinGeckoTotalMarketDeserializer())

                .create();

        // Responses are parsed with the customised Gson, and the built OkHttpClient executes the
        // calls, so every request gets the logging interceptor and the timeouts.
        myOwnAPI = new Retrofit.Builder()
                .baseUrl(RestConstantUtils.OWN_SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build()
                .create(IMyOwnAPI.class);
    }

    /**
     * Cache rows here are keyed by FIX_EXCHANGE plus exchange.privateApi, so each exchange has its
     * own freshness. The same privateApi value is also the path argument sent to the server.
     */
    public void getTicker(ExchangesEnum exchange, Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.FIX_EXCHANGE, exchange.privateApi);
        // A null row means this ticker was never requested. isObsolete compares the row against
        // the FIX_EXCHANGE limit in milliseconds, and either case triggers a network request.
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.FIX_EXCHANGE.getLimitInMs())) {
            Callback<ExchangeData> callback = new Callback<ExchangeData>() {
                @Override
                public void onResponse(Call<ExchangeData> call, Response<ExchangeData> response) {
                    // The timestamp is taken when the response arrives, not when the request was
                    // sent. failRest uses it as the attempt time and, for a first request, as the
                    // new row's id.
                    final long now = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful() && response.body() != null) {
                        CoinGeckoExchangeDao.updateOrCreate(response.body());
                        // The success path goes through RequestUtils with exchange.privateApi as
                        // the key, so the stored row can be found again by the lookup above.
                        RequestUtils.successfulRequest(command, cachedRequest, RequestTypeEnum.FIX_EXCHANGE, exchange.privateApi);
                    } else {
                        // A non-2xx status, or a 2xx with an empty body, records the HTTP code
                        // through failRest and calls command.fail().
                        failRest(cachedRequest, command, RequestTypeEnum.FIX_EXCHANGE, response.code(), now);
                    }
                }

                @Override
                public void onFailure(Call<ExchangeData> call, Throwable t) {
                    final long now = Calendar.getInstance().getTimeInMillis();
                    // Code 0 records a failure with no HTTP response at all, such as a timeout or
                    // a connection error.
                    failRest(cachedRequest, command, RequestTypeEnum.FIX_EXCHANGE, 0, now);

                }
            };
            // enqueue runs the call asynchronously, so this method returns before the callback has
            // updated Realm or the command.
            Call<ExchangeData> call = myOwnAPI.getTicker(exchange.privateApi);
            call.enqueue(callback);
        } else {
            // The cached data is still fresh, so no request is made and the caller is told to
            // proceed with what is already stored.
            command.success();
        }
    }

    /**
     * Arbitrage uses a single cache row with a null key, so all opportunities share one freshness
     * timer.
     */
    public void getArbitrageTicker(Command command) {
        RequestCache cache = RequestCacheDao.findCachedRequest(RequestTypeEnum.FIX_ARBITRAGE, null);
        if (cache == null || cache.isObsolete(RequestTypeEnum.FIX_ARBITRAGE.getLimitInMs())) {
            myOwnAPI.getArbitrageTickers().enqueue(createArbitrageCallback(command, cache));
        } else {
            command.success();
        }
    }

    /**
     * Builds the arbitrage callback around the caller's command and the cache row read before the
     * request. successRest and failRest reuse that row's id so the same row is overwritten.
     */
    private Callback<List<OpportunityExchange>> createArbitrageCallback(final Command command, final RequestCache cachedRequest) {
        return new Callback<List<OpportunityExchange>>() {
            @Override
            public void onResponse(Call<List<OpportunityExchange>> call, Response<List<OpportunityExchange>> response) {
                final long now = Calendar.getInstance().getTimeInMillis();
                if (response.isSuccessful() && response.body() != null) {
                    // Every stored opportunity is cleared before the new list is written, so
                    // entries the server no longer returns disappear. A non-null empty list
                    // therefore leaves the table empty and is still recorded as a success.
                    OpportunityExchangeDao.deleteAllExchanges();
                    OpportunityExchangeDao.updateOrCreate(response.body());
                    // successRest stamps both the attempt time and the last-success time with now,
                    // then calls command.success().
                    successRest(cachedRequest, command, RequestTypeEnum.FIX_ARBITRAGE, now);
                } else {
                    failRest(cachedRequest, command, RequestTypeEnum.FIX_ARBITRAGE, response.code(), now);
                }
            }

            @Override
            public void onFailure(Call<List<OpportunityExchange>> call, Throwable t) {
                final long now = Calendar.getInstance().getTimeInMillis();
                failRest(cachedRequest, command, RequestTypeEnum.FIX_ARBITRAGE, 0, now);
            }
        };
    }

    /**
     * Social feeds are cached per source, using socialSourceEnum.name as the key, so Twitter and
     * Reddit refresh independently.
     */
    public void getSocials(final SocialSourceEnum socialSourceEnum, Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.SOCIAL, socialSourceEnum.name);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.SOCIAL.getLimitInMs())) {
            Callback<List<FeedSocial>> callback = new Callback<List<FeedSocial>>() {
                @Override
                public void onResponse(Call<List<FeedSocial>> call, Response<List<FeedSocial>> response) {
                    final long now = Calendar.getInstance().getTimeInMillis();
                    List<FeedSocial> socialList = response.body();
                    // Unlike the other fetches, an empty list counts as a failure here. Stored
                    // posts are left untouched and failRest runs with the response's status code,
                    // which can be 200 in this case.
                    if (response.isSuccessful() && socialList != null && !socialList.isEmpty()) {
                        FeedSocialDao.updateOrCreateSocials(socialList);
                        // The row is built inline rather than through successRest because it must
                        // carry the source name as its key; successRest always writes a null key.
                        // The id is reused if a row existed, the response code is null, and both
                        // timestamps are now.
                        RequestCache newCache = new RequestCache(
                                cachedRequest != null
                                ? cachedRequest.getId()
                                : now,
                                RequestTypeEnum.SOCIAL.code,
                                socialSourceEnum.name,
                                null,
                                now,
                                now);
                        // The cache is updated before command.success(), so anything the command
                        // triggers already sees the fresh row.
                        RequestCacheDao.updateOrCreate(newCache);
                        command.success();
                    } else {
                        failRest(cachedRequest, command, RequestTypeEnum.SOCIAL, response.code(), now);
                    }
                }

                @Override
                public void onFailure(Call<List<FeedSocial>> call, Throwable t) {
                    final long now = Calendar.getInstance().getTimeInMillis();
                    failRest(cachedRequest, command, RequestTypeEnum.SOCIAL, 0, now);
                }
            };

            // Only TWITTER selects the Twitter endpoint; any other source value reads the Reddit
            // feed. Both share the same callback and cache key scheme.
            if (socialSourceEnum == SocialSourceEnum.TWITTER) {
                myOwnAPI.getTwitterFeed().enqueue(callback);
            } else {
                myOwnAPI.getRedditFeed().enqueue(callback);
            }
        } else {
            command.success();
        }
    }

    /**
     * The top-coins row is looked up under the fixed key "OwnAPI", and the success and HTTP-error
     * paths record it under the same key.
     */
    public void getTopCoins(Command command) {
        final RequestTypeEnum requestTypeEnum = RequestTypeEnum.COINGECKO_COINS_TOP;
        final String section = "OwnAPI";
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestTypeEnum, section);
        if (cachedRequest == null || cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            Callback<List<CoinGeckoCoinTop>> callback = new Callback<List<CoinGeckoCoinTop>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoCoinTop>> call, Response<List<CoinGeckoCoinTop>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoCoinTop> body = response.body();

                        // Stale coins are cleared only when the new list has entries. A null or
                        // empty body keeps what is stored, although updateOrCreate still receives
                        // that body.
                        if (body != null && !body.isEmpty()) {
                            CoinGeckoCoinTopDao.deleteObsolete();
                        }

                        CoinGeckoCoinTopDao.updateOrCreate(body);
                        // Any 2xx response is recorded as a success, including one with a null or
                        // empty body.
                        RequestUtils.successfulRequest(command, cachedRequest, requestTypeEnum, section);

                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, requestTypeEnum, section, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoCoinTop>> call, Throwable t) {
                    // Transport failures pass the throwable with code 0, so RequestUtils gets the
                    // exception in place of an HTTP status.
                    RequestUtils.failedRequest(command, t, cachedRequest, requestTypeEnum, null, 0);
                }
            };
            myOwnAPI.getCoins().enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * The full coin-id list has one cache row for its request type, keyed with null.
     */
    public void getCoinList(Command command) {
        final RequestTypeEnum requestTypeEnum = RequestTypeEnum.COINGECKO_LIST;
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestTypeEnum, null);
        if (cachedRequest == null || cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            Callback<List<CoinGeckoId>> callback = new Callback<List<CoinGeckoId>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoId>> call, Response<List<CoinGeckoId>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoId> body = response.body();
                        // Clearing happens only for a non-empty list. An empty answer therefore
                        // keeps the previous ids, and the request is still marked successful.
                        if (body != null && !body.isEmpty()) {
                            CoinGeckoIdDao.deleteAllCoinIds();
                        }

                        CoinGeckoIdDao.updateOrCreate(body);
                        RequestUtils.successfulRequest(command, cachedRequest, requestTypeEnum, null);

                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, requestTypeEnum, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoId>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, requestTypeEnum, null, 0);
                }
            };
            myOwnAPI.getCoinList().enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Same flow as the coin list, applied to the exchange-id list and its own request type.
     */
    public void getExchangeList(Command command) {
        final RequestTypeEnum requestTypeEnum = RequestTypeEnum.COINGECKO_EXCHANGE_LIST;
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestTypeEnum, null);
        if (cachedRequest == null || cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            Callback<List<CoinGeckoExchangeId>> callback = new Callback<List<CoinGeckoExchangeId>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoExchangeId>> call, Response<List<CoinGeckoExchangeId>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoExchangeId> body = response.body();
                        // Stored exchange ids are replaced only when the server returns at least
                        // one entry.
                        if (body != null && !body.isEmpty()) {
                            CoinGeckoExchangeIdDao.deleteAllExchanges();
                        }

                        CoinGeckoExchangeIdDao.updateOrCreate(response.body());
                        RequestUtils.successfulRequest(command, cachedRequest, requestTypeEnum, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, requestTypeEnum, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoExchangeId>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, requestTypeEnum, null, 0);
                }
            };
            myOwnAPI.getExchangeList().enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * The body is parsed straight into a RealmList, which the DAO receives as it is.
     */
    public void getDerivatives(Command command) {
        final RequestTypeEnum requestTypeEnum = RequestTypeEnum.COINGECKO_DERIVATIVES;
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestTypeEnum, null);
        if (cachedRequest == null || cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            Callback<RealmList<CoinGeckoDerivative>> callback = new Callback<RealmList<CoinGeckoDerivative>>() {
                @Override
                public void onResponse(Call<RealmList<CoinGeckoDerivative>> call, Response<RealmList<CoinGeckoDerivative>> response) {
                    if (response.isSuccessful()) {
                        RealmList<CoinGeckoDerivative> body = response.body();
                        // Derivatives are wiped only when the new list is non-empty, so an empty
                        // response keeps the old rows.
                        if (body != null && !body.isEmpty()) {
                            CoinGeckoDerivativeDao.deleteAll();
                        }

                        CoinGeckoDerivativeDao.updateOrCreate(body);
                        RequestUtils.successfulRequest(command, cachedRequest, requestTypeEnum, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, requestTypeEnum, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<RealmList<CoinGeckoDerivative>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, requestTypeEnum, null, 0);
                }
            };

            myOwnAPI.getDerivatives().enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Index data follows the same stale-check, replace and record pattern, with its own request
     * type.
     */
    public void getIndexes(Command command) {
        final RequestTypeEnum requestTypeEnum = RequestTypeEnum.COINGECKO_INDEX;
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestTypeEnum, null);
        if (cachedRequest == null || cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            Callback<RealmList<CoinGeckoIndex>> callback = new Callback<RealmList<CoinGeckoIndex>>() {
                @Override
                public void onResponse(Call<RealmList<CoinGeckoIndex>> call, Response<RealmList<CoinGeckoIndex>> response) {
                    if (response.isSuccessful()) {
                        RealmList<CoinGeckoIndex> body = response.body();
                        // Stored indexes are deleted only for a non-empty body, before the new
                        // ones are written.
                        if (body != null && !body.isEmpty()) {
                            CoinGeckoIndexDao.deleteAll();
                        }

                        CoinGeckoIndexDao.updateOrCreate(body);
                        RequestUtils.successfulRequest(command, cachedRequest, requestTypeEnum, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, requestTypeEnum, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<RealmList<CoinGeckoIndex>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, requestTypeEnum, null, 0);
                }
            };

            myOwnAPI.getIndexes().enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Trending data arrives as one object rather than a list.
     */
    public void getTrending(Command command) {
        final RequestTypeEnum requestTypeEnum = RequestTypeEnum.COINGECKO_TRENDING;
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestTypeEnum, null);
        if (cachedRequest == null || cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            Callback<CoinGeckoTrendingData> callback = new Callback<CoinGeckoTrendingData>() {
                @Override
                public void onResponse(Call<CoinGeckoTrendingData> call, Response<CoinGeckoTrendingData> response) {
                    if (response.isSuccessful()) {
                        CoinGeckoTrendingData body = response.body();

                        // Trending rows are deleted on every 2xx response, with no null check on
                        // the body, before updateOrCreate receives it.
                        CoinGeckoTrendingDao.deleteAll();

                        CoinGeckoTrendingDao.updateOrCreate(body);
                        RequestUtils.successfulRequest(command, cachedRequest, requestTypeEnum, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, requestTypeEnum, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<CoinGeckoTrendingData> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, requestTypeEnum, null, 0);
                }
            };

            myOwnAPI.getTrending().enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Exchange rates use their own request type and a null cache key.
     */
    public void getExchangeRates(Command command) {
        final RequestTypeEnum requestTypeEnum = RequestTypeEnum.COINGECKO_EXCHANGE_RATES;
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestTypeEnum, null);
        if (cachedRequest == null || cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            Callback<List<CoinGeckoRate>> callback = new Callback<List<CoinGeckoRate>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoRate>> call, Response<List<CoinGeckoRate>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoRate> body = response.body();

                        // Rates are cleared only when at least one new rate arrived; otherwise the
                        // stored rates remain.
                        if (body != null && !body.isEmpty()) {
                            CoinGeckoRateDao.deleteAllRates();
                        }

                        CoinGeckoRateDao.updateOrCreate(body);
                        RequestUtils.successfulRequest(command, cachedRequest, requestTypeEnum, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, requestTypeEnum, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoRate>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, requestTypeEnum, null, 0);
                }
            };

            myOwnAPI.getExchangeRates().enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * The endpoint returns a list, but only one total-market record is kept.
     */
    public void getTotalMarketInfo(Command command) {
        final RequestTypeEnum requestTypeEnum = RequestTypeEnum.COINGECKO_MARKET_TOTAL;
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestTypeEnum, null);
        if (cachedRequest == null || cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            Callback<List<CoinGeckoTotalMarket>> callback = new Callback<List<CoinGeckoTotalMarket>>() {
                @Override
                public void onResponse(Call<List<CoinGeckoTotalMarket>> call, Response<List<CoinGeckoTotalMarket>> response) {
                    if (response.isSuccessful()) {
                        List<CoinGeckoTotalMarket> body = response.body();

                        // With a non-empty list, only the first element is stored: for example, a
                        // list of three entries leaves just body.get(0) in Realm. An empty or null
                        // list changes nothing but is still recorded as a success.
                        if (body  != null && !body.isEmpty()) {
                            CoinGeckoTotalMarketDao.deleteAll();
                            CoinGeckoTotalMarketDao.updateOrCreate(body.get(0));
                        }

                        RequestUtils.successfulRequest(command, cachedRequest, requestTypeEnum, null);
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, requestTypeEnum, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<CoinGeckoTotalMarket>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, requestTypeEnum, null, 0);
                }
            };

            myOwnAPI.getTotalMarket().enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Records a successful request under a null key. With an existing row its id is reused, so
     * updateOrCreate overwrites that row instead of adding a second one. The response code is null
     * and both timestamps are set to now.
     */
    void successRest(RequestCache cache, Command command, RequestTypeEnum requestType, long now) {
        RequestCache newCache = new RequestCache(
                cache != null
                        ? cache.getId()
                        : now, // the current timestamp serves as the id of a new cache entry
                requestType.getCode(),
                null,
                null,
                now,
                now);
        RequestCacheDao.updateOrCreate(newCache);
        command.success();
    }

    /**
     * Records a failed attempt without losing the last good time. For example, a row last
     * successful at 5000 that fails at 9000 becomes a row with attempt time 9000, the given
     * response code, and last-success time 5000. With no previous row, the last-success time is 0.
     */
    void failRest(RequestCache cache, Command command, RequestTypeEnum requestType, int responseCode, long now) {
        RequestCache newCache = new RequestCache(
                cache != null
                        ? cache.getId()
                        : now, // the current timestamp serves as the id of a new cache entry
                requestType.getCode(),
                null,
                responseCode,
                now,
                cache != null
                        ? cache.getLastSuccessfulTimestamp()
                        : 0);
        RequestCacheDao.updateOrCreate(newCache);
        // The failure is reported only after the cache row has been written, so the command sees
        // the updated attempt time.
        command.fail();
    }
}
