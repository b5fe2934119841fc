/*
 * Retrieves lending-market rates for the GEIST loan service from a GraphQL endpoint and saves them
 * with YieldDataDao. Every attempt is tracked in a RequestCache row for GEIST_MARKET_FTM.
 * getInstance lazily creates one instance, whose constructor prepares an OkHttp client with
 * logging and timeouts, a Gson converter and a Retrofit proxy of IGeistFtmAPI. getMarkets answers
 * from the cache while the row is fresh. Otherwise it sends RESERVES_QUERY asynchronously and lets
 * the callback store the data and cache state before notifying command.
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

public class GeistFtmAPI {

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static GeistFtmAPI instanceAPI;

    /**
     * Key for reading and writing the cache row; getLimitInMs sets how long a result stays valid.
     */
    private static final RequestTypeEnum requestEnum = RequestTypeEnum.GEIST_MARKET_FTM;
    /**
     * The loan service the downloaded yields are filed under.
     */
    private static final LoanServicesEnum loanServiceEnum = LoanServicesEnum.GEIST;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IGeistFtmAPI api;

    /**
     * Requests, for each market, the input token's name and symbol and every rate's rate, side and
     * type; Gson fills only the fields GraphData declares.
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
     * Built once from RESERVES_QUERY and reused for every request.
     */
    private static GraphQLQuery query = new GraphQLQuery(RESERVES_QUERY);

    public static GeistFtmAPI getInstance() {
        if (instanceAPI == null) {
            instanceAPI = new GeistFtmAPI();
        }
        return instanceAPI;
    }

    private GeistFtmAPI() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs the full request and response bodies, so the whole market list is logged on
        // each download.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder()
                .create();

        // IGeistFtmAPI's relative path is resolved against this base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.thegraph.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();

        api = retrofit.create(IGeistFtmAPI.class);
    }

    /**
     * Finishes with one success or fail: synchronously on a valid cache, otherwise from the
     * callback after the cache row is stored.
     */
    public void getMarkets(Command command) {

        //Get if there's cache in DB, if it's valid, return without download - saves API requests
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestEnum, null);
        // With a row present and isObsolete false for this limit, no request is sent and success
        // relies on data already saved.
        if (cachedRequest != null && !cachedRequest.isObsolete(requestEnum.getLimitInMs())) {
            command.success();
            return;
        }

        Callback<GraphData> callback = new Callback<GraphData>() {
            @Override
            public void onResponse(Call<GraphData> call, Response<GraphData> response) {

                long currentTimestamp = Calendar.getInstance().getTimeInMillis();

                // Saving requires a successful status, a parsed body and non-null data; a 2xx
                // reply carrying null data is logged as a failure with its code.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {

                    //Save to DB
                    YieldDataDao.updateOrCreateGraphYield(loanServiceEnum, response.body());
                    // Keeps the stored row's id so the row is replaced, or uses the current time
                    // as the id on a first run; attempt and success times both become now.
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
                    // Saves the status code and the previous last-successful time (0 without a
                    // prior row), so only the attempt time advances on failure.
                    RequestCacheDao.updateOrCreate(apiCache);
                    command.fail();
                }
            }

            @Override
            public void onFailure(Call<GraphData> call, Throwable t) {
                // No HTTP response is available (a connection problem or a conversion error), so 0
                // stands in the status slot.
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

        // enqueue returns immediately; the callback runs later on Retrofit's thread.
        api.getData(query).enqueue(callback);
    }
}
