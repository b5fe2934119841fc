/*
 * Fetches Iron Bank (Ethereum) lending markets from the Messari subgraph at api.thegraph.com, but
 * only when the request cache has no record or says the last fetch is stale. One lazily created
 * instance builds an OkHttp client with body logging and timeouts from RestConstantUtils, a Gson
 * converter and the Retrofit proxy for IIronBankEthAPI. getMarkets reads the RequestCache row for
 * this request type and posts the static GraphQL query when needed. On a reply it stores yield
 * data through YieldDataDao, stamps the outcome through RequestCacheDao, then calls the Command's
 * success or fail, either later from the Retrofit callback or at once when the cache is fresh.
 */
package ralvanex.defioverview.rest.defi.graph;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.enums.defi.LoanServicesEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.YieldDataDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.GraphData;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IronBankEthAPI {

    /**
     * Created on the first getInstance call, so the HTTP client and Retrofit proxy are built once
     * and then shared.
     */
    private static IronBankEthAPI instanceAPI;

    /**
     * Keys the cache row, supplies the staleness limit and the code stored with each record, while
     * loanServiceEnum keys the stored yield data.
     */
    private static final RequestTypeEnum requestEnum = RequestTypeEnum.IRONBANK_MARKET_ETH;
    private static final LoanServicesEnum loanServiceEnum = LoanServicesEnum.IRON_ETH;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    /**
     * Retrofit proxy built in the constructor; it is the only instance field getMarkets uses.
     */
    private IIronBankEthAPI api;

    /**
     * Gets IronBankEthAPI instance
     *
     * @return IronBankEthAPI instance
     */
    public static IronBankEthAPI getInstance() {
        if (instanceAPI == null) {
            instanceAPI = new IronBankEthAPI();
        }

        return instanceAPI;
    }

    /**
     * Iron Bank (Ethereum) subgraph API implementation
     */
    private IronBankEthAPI() {

        /* Logging */
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the full request and response, including the query text and the whole
        // market JSON.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        /* HTTP Client */
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        /* JSON Parser */
        gson = new GsonBuilder()
                .create();

        /* Interface implementation */
        api = new Retrofit.Builder()
                .baseUrl("https://api.thegraph.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build()
                .create(IIronBankEthAPI.class);
    }

    /**
     * Gets network data, stores it into database and calls the command whenever done
     *
     * @param command command to execute on success or failure
     */
    public void getMarkets(Command command) {

        /* Cache info about this request */
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestEnum, null);

        // Only a missing record or one isObsolete reports as past the request type's limit
        // triggers a network call.
        if (cachedRequest == null || cachedRequest.isObsolete(requestEnum.getLimitInMs())) {

            Callback transactionCallback = new Callback<GraphData>() {
                @Override
                public void onResponse(Call<GraphData> call, Response<GraphData> response) {
                    // Read once so every timestamp in the record written below carries the same
                    // value.
                    final long nowInMilis = Calendar.getInstance().getTimeInMillis();
                    /* Store information about this call */
                    RequestCache requestCache;
                    // isSuccessful means HTTP 2xx, and the reply must hold data. Anything else goes to
                    // the else branch, which records the status code.
                    if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                        // Store success reply into DB
                        YieldDataDao.updateOrCreateGraphYield(loanServiceEnum, response.body());
                        // Yield data is stored before this record, so if storing throws the cache
                        // is not stamped as fresh; the cached id is reused so updateOrCreate
                        // updates it, a first fetch uses now as id, and both timestamps are now.
                        requestCache = new RequestCache(
                                cachedRequest == null ? nowInMilis : cachedRequest.getId(),
                                requestEnum.getCode(),
                                null,
                                null,
                                nowInMilis,
                                nowInMilis);

                        RequestCacheDao.updateOrCreate(requestCache);
                        command.success();
                    } else {
                        // A non-2xx code or a reply without data stores the HTTP code and keeps
                        // the previous last-success time, or 0 when none exists, so staleness
                        // still counts from the last good fetch.
                        requestCache = new RequestCache(
                                cachedRequest == null ? nowInMilis : cachedRequest.getId(),
                                requestEnum.getCode(),
                                null,
                                response.code(),
                                nowInMilis,
                                cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());

                        RequestCacheDao.updateOrCreate(requestCache);
                        command.fail();
                    }
                }

                @Override
                public void onFailure(Call<GraphData> call, Throwable t) {
                    final long nowInMilis = Calendar.getInstance().getTimeInMillis();
                    // Reached when no usable HTTP reply exists, such as a timeout or a body Gson
                    // cannot parse; status 0 marks that case.
                    RequestCache requestCache = new RequestCache(
                            cachedRequest == null ? nowInMilis : cachedRequest.getId(),
                            requestEnum.getCode(),
                            null,
                            0,
                            nowInMilis,
                            cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());

                    RequestCacheDao.updateOrCreate(requestCache);
                    command.fail();

                    // TODO handle error
                    t.printStackTrace();
                }
            };

            // Runs asynchronously and returns at once, so getMarkets finishes before the Command
            // is called.
            api.getData(query).enqueue(transactionCallback);
        } else {
            // Cache is fresh, so success is reported without a request and callers read the data
            // stored earlier.
            command.success();
        }
    }

    /**
     * GraphQL selection of every market's input token name and symbol plus its rates with rate,
     * side and type, wrapped once into the static query sent as the body.
     */
    public static final String RESERVES_QUERY = "{\n" +
            "  markets {\n" +
            "    inputToken {\n" +
            "      name\n" +
            "      symbol\n" +
            "    }\n" +
            "    rates {\n" +
            "      rate\n" +
            "      side\n" +
            "      type\n" +
            "    }\n" +
            "  }\n" +
            "}";

    // Query for all markets with their input token and rates
    private static GraphQLQuery query = new GraphQLQuery(RESERVES_QUERY);
}
