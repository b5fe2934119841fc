/*
 * Queries a GraphQL subgraph for Aave V2 lending markets on Ethereum and saves their rates as
 * yield data. A single instance, created on first use, owns a Retrofit service configured with
 * logging, timeouts and Gson. getMarkets skips the network and reports success while the
 * AAVE_V2_MARKET_ETH cache row is still fresh. Otherwise it sends the fixed query asynchronously,
 * and the callback passes the parsed GraphData to YieldDataDao under AAVE_V2_ETH, records success
 * or failure in the cache row, and then signals the Command.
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

public class AaveV2EthAPI {

    /**
     * Requests every market's input token name and symbol plus its rate entries with rate, side
     * and type, and the reply is parsed into GraphData.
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

    private static AaveV2EthAPI instanceAPI;
    /**
     * Selects the cache row and its freshness limit for this client.
     */
    private static final RequestTypeEnum requestEnum = RequestTypeEnum.AAVE_V2_MARKET_ETH;
    /**
     * Identifies the loan service under which the DAO files the rates.
     */
    private static final LoanServicesEnum loanServiceEnum = LoanServicesEnum.AAVE_V2_ETH;
    /**
     * Built once when the class loads and reused for every request.
     */
    private static GraphQLQuery query = new GraphQLQuery(RESERVES_QUERY);
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IAaveV2EthAPI api;

    /**
     * The first call constructs the client, and later calls return that same instance.
     */
    public static AaveV2EthAPI getInstance() {
        if (instanceAPI == null) {
            instanceAPI = new AaveV2EthAPI();
        }
        return instanceAPI;
    }

    private AaveV2EthAPI() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Logs whole request and response bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each timeout constant is interpreted in seconds.
        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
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
        api = retrofit.create(IAaveV2EthAPI.class);
    }

    public void getMarkets(Command command) {
        // Passes null as the second key, so only the request type selects the row.
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestEnum, null);
        // While the row is within the type's limit, the command succeeds immediately and nothing
        // is sent.
        if (cachedRequest != null && !cachedRequest.isObsolete(requestEnum.getLimitInMs())) {
            command.success();
            return;
        }
        Callback<GraphData> callback = new Callback<GraphData>() {
            @Override
            public void onResponse(Call<GraphData> call, Response<GraphData> response) {
                // Recorded when the response arrives, and used as the id if this is the first
                // cache row.
                long requestTime = Calendar.getInstance().getTimeInMillis();
                // Success is judged by the HTTP status and a body that holds data, and the body
                // goes to the DAO as received.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    // Rates are stored under the Ethereum loan service.
                    YieldDataDao.updateOrCreateGraphYield(loanServiceEnum, response.body());
                    // Keeping the old id lets updateOrCreate replace the row; the first fetch,
                    // e.g. at 5000 ms, creates id 5000 with both times 5000.
                    RequestCache successCache = new RequestCache(cachedRequest == null ? requestTime : cachedRequest.getId(), requestEnum.getCode(), null, null,
                            requestTime, requestTime);
                    RequestCacheDao.updateOrCreate(successCache);
                    command.success();
                } else {
                    // Keeps the HTTP status, e.g. 503, together with the last success time, which
                    // falls back to 0 when none exists.
                    RequestCache failureCache = new RequestCache(cachedRequest == null ? requestTime : cachedRequest.getId(), requestEnum.getCode(), null, response.code(),
                            requestTime, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(failureCache);
                    command.fail();
                }
            }

            @Override
            public void onFailure(Call<GraphData> call, Throwable throwable) {
                long requestTime = Calendar.getInstance().getTimeInMillis();
                // A failure without a response is stored with code 0.
                RequestCache failureCache = new RequestCache(cachedRequest == null ? requestTime : cachedRequest.getId(), requestEnum.getCode(), null, 0,
                        requestTime, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(failureCache);
                command.fail();
                throwable.printStackTrace();
            }
        };
        // Returns before the request finishes, and the outcome reaches the Command through the
        // callback.
        api.getData(query).enqueue(callback);
    }
}
