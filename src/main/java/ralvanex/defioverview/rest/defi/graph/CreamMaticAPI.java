/*
 * Loads lending-market rate data for CREAM_V2_MATIC from a GraphQL endpoint and persists it
 * through YieldDataDao. A RequestCache row under CREAM_MATIC_MARKET throttles repeat downloads.
 * getInstance creates a single lazily built instance that holds a Retrofit proxy of
 * ICreamMaticAPI, backed by OkHttp and Gson. getMarkets skips the network while the cache row is
 * fresh. Otherwise it enqueues a POST, and its callback saves the results and the cache row, then
 * calls command.success or command.fail.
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

public class CreamMaticAPI {
    /**
     * Stays null until getInstance first runs; every call after that returns the same instance.
     */
    private static CreamMaticAPI instanceAPI;

    /**
     * Identifies this request in RequestCache; getLimitInMs is the age after which the stored
     * result is refetched.
     */
    private static final RequestTypeEnum requestEnum = RequestTypeEnum.CREAM_MATIC_MARKET;
    private static final LoanServicesEnum loanServiceEnum = LoanServicesEnum.CREAM_V2_MATIC;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private ICreamMaticAPI api;

    /**
     * Body of every request: the input token's name and symbol, and the rate entries with rate,
     * side and type, for each market.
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

    /**
     * Built from RESERVES_QUERY once and shared by every call.
     */
    private static GraphQLQuery query = new GraphQLQuery(RESERVES_QUERY);

    public static CreamMaticAPI getInstance() {
        if (instanceAPI == null) {
            instanceAPI = new CreamMaticAPI();
        }
        return instanceAPI;
    }

    private CreamMaticAPI() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.thegraph.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();

        api = retrofit.create(ICreamMaticAPI.class);
    }

    /**
     * Signals command once: immediately when the cache is still valid, otherwise from the callback
     * after the cache row is saved.
     */
    public void getMarkets(Command command) {

        //Get if there's cache in DB, if it's valid, return without download - saves API requests
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestEnum, null);
        // When a fresh row exists, success is reported without downloading, relying on the yield
        // data written earlier.
        if (cachedRequest != null && !cachedRequest.isObsolete(requestEnum.getLimitInMs())) {
            command.success();
            return;
        }

        Callback<GraphData> callback = new Callback<GraphData>() {
            @Override
            public void onResponse(Call<GraphData> call, Response<GraphData> response) {

                long currentTimestamp = Calendar.getInstance().getTimeInMillis();

                // Requires a 2xx status, a parsed body and non-null data; a successful reply with
                // null data is recorded as a failure with its code.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {

                    //Save to DB
                    YieldDataDao.updateOrCreateGraphYield(loanServiceEnum, response.body());
                    // Overwrites the existing row through its id; on the first request the current
                    // time is used as the id. Both timestamps are set to now, with no status code.
                    RequestCache apiCache = new RequestCache(cachedRequest == null ? currentTimestamp : cachedRequest.getId(),
                            requestEnum.getCode(),
                            null,
                            null,
                            currentTimestamp,
                            currentTimestamp);
                    RequestCacheDao.updateOrCreate(apiCache);

                    command.success();
                } else {
                    //Update timestamp in DB
                    RequestCache apiCache = new RequestCache(cachedRequest == null ? currentTimestamp : cachedRequest.getId(),
                            requestEnum.getCode(),
                            null,
                            response.code(),
                            currentTimestamp,
                            cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    // The failure row keeps the last-successful time from before (0 with no prior
                    // row); e.g. success at T1 and then a 404 at T2 saves 404, T2 and T1.
                    RequestCacheDao.updateOrCreate(apiCache);
                    command.fail();
                }
            }

            @Override
            public void onFailure(Call<GraphData> call, Throwable t) {
                // Used when no response arrived, e.g. a timeout or a body that could not be
                // converted; status 0 marks this case.
                long currentTimestamp = Calendar.getInstance().getTimeInMillis();

                //Update timestamp in DB
                RequestCache apiCache = new RequestCache(cachedRequest == null ? currentTimestamp : cachedRequest.getId(),
                        requestEnum.getCode(),
                        null,
                        0,
                        currentTimestamp,
                        cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(apiCache);
                command.fail();
                t.printStackTrace();
            }
        };

        // Asynchronous; the callback later uses cachedRequest as it was read above.
        api.getData(query).enqueue(callback);
    }
}
