/*
 * Downloads lending-market rates from a GraphQL endpoint and saves them through YieldDataDao under
 * the BENQI loan service. Each attempt is also recorded in a RequestCache row keyed by
 * BENQI_MARKET_AVAX. getInstance lazily creates one shared instance, whose constructor builds an
 * OkHttp client, a Gson converter and a Retrofit proxy of IBenqiAvaxAPI. While the cache row is
 * still fresh, getMarkets reports success without making a request. Otherwise it enqueues an
 * asynchronous POST, and the callback writes the data and the cache row before calling
 * command.success or command.fail.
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

public class BenqiAvaxAPI {

    /**
     * Null until the first getInstance call; after that, every call returns this same object.
     */
    private static BenqiAvaxAPI instanceAPI;

    /**
     * Used both to look up and to write the RequestCache row; its getLimitInMs sets how long a
     * stored result counts as fresh.
     */
    private static final RequestTypeEnum requestEnum = RequestTypeEnum.BENQI_MARKET_AVAX;
    private static final LoanServicesEnum loanServiceEnum = LoanServicesEnum.BENQI;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IBenqiAvaxAPI api;

    /**
     * Sent as the request body: for each market, the input token's name and symbol plus its rate
     * entries with rate, side and type. Gson skips any returned field that GraphData does not
     * declare.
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

    private static GraphQLQuery query = new GraphQLQuery(RESERVES_QUERY);

    public static BenqiAvaxAPI getInstance() {
        if (instanceAPI == null) {
            instanceAPI = new BenqiAvaxAPI();
        }
        return instanceAPI;
    }

    private BenqiAvaxAPI() {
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

        api = retrofit.create(IBenqiAvaxAPI.class);
    }

    /**
     * Reports once through command: at once on a cache hit, otherwise later from the Retrofit
     * callback, after the cache row is written.
     */
    public void getMarkets(Command command) {

        //Get if there's cache in DB, if it's valid, return without download - saves API requests
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestEnum, null);
        // If a row exists and isObsolete is false for this limit, no request is made and success
        // relies on data saved by an earlier download.
        if (cachedRequest != null && !cachedRequest.isObsolete(requestEnum.getLimitInMs())) {
            command.success();
            return;
        }

        Callback<GraphData> callback = new Callback<GraphData>() {
            @Override
            public void onResponse(Call<GraphData> call, Response<GraphData> response) {

                long currentTimestamp = Calendar.getInstance().getTimeInMillis();

                // Saving needs an HTTP success, a parsed body and a non-null data field; a 2xx
                // reply without data takes the failure branch with its status code.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {

                    //Save to DB
                    YieldDataDao.updateOrCreateGraphYield(loanServiceEnum, response.body());
                    // Reuses the stored row's id so updateOrCreate overwrites it, or uses the
                    // current time as the id on a first request; both timestamps become now and
                    // the status slot is null.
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
                    // The attempt time moves to now but the last-successful time is kept, or set
                    // to 0 when no row existed; e.g. success at T1 and then a 500 at T2 stores
                    // 500, T2 and T1.
                    RequestCacheDao.updateOrCreate(apiCache);
                    command.fail();
                }
            }

            @Override
            public void onFailure(Call<GraphData> call, Throwable t) {

                // There is no HTTP response here (a network error or a body that failed to
                // convert), so status 0 is stored along with the kept last-successful time.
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

        // enqueue returns at once, so getMarkets ends before any result; the callback uses
        // cachedRequest as it was read when the call was made.
        api.getData(query).enqueue(callback);
    }
}
