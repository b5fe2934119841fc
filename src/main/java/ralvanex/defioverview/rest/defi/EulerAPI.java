/*
 * Fetches Euler asset rates from a GraphQL endpoint and stores them as yield data, skipping the
 * call while a cached request record is fresh. getInstance lazily creates one shared instance. Its
 * constructor builds the OkHttp client with logging and timeouts, a default Gson and a Retrofit
 * proxy of IEulerAPI. getMarkets checks RequestCacheDao, then posts the fixed RESERVES_QUERY. The
 * callback writes results through YieldDataDao.updateOrCreateEuler, rewrites the cache record and
 * reports to the Command, and failures keep the previous success time in the record.
 */
package ralvanex.defioverview.rest.defi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.YieldDataDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.rest.defi.inter.IEulerAPI;
import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.EulerData;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EulerAPI {

    /**
     * Shared instance, set on the first getInstance call and reused after that.
     */
    private static EulerAPI instanceAPI = null;
    /**
     * Asks for every asset's id, symbol, name, borrow and supply APY and update time; it has no
     * parameters, so one text serves every call.
     */
    public static final String RESERVES_QUERY = "{\n" +
            "  assets {\n" +
            "    id\n" +
            "    symbol\n" +
            "    name\n" +
            "    borrowAPY\n" +
            "    supplyAPY\n" +
            "    updatedTimestamp\n" +
            "  }\n" +
            "}";
    /**
     * Built once when the class loads and reused for each request, since the query never changes.
     */
    private static GraphQLQuery query = new GraphQLQuery(RESERVES_QUERY);

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;

    private IEulerAPI api;

    public static EulerAPI getInstance(){
        if (instanceAPI == null) instanceAPI = new EulerAPI();
        return instanceAPI;
    }

    private EulerAPI(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        this.gson = new GsonBuilder().create();

        api = new Retrofit.Builder()
                .baseUrl("https://api.thegraph.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(this.httpClientBuilder.build())
                .build()
                .create(IEulerAPI.class);
    }

    public void getMarkets(Command command){
        // Markets are global, so the cache key uses a null address.
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.EULER_MARKET, null);
        // While the record is fresh, success is reported from stored data and no request is sent.
        if(cachedRequest != null && !cachedRequest.isObsolete(RequestTypeEnum.EULER_MARKET.getLimitInMs())){
            command.success();
        } else {
            Callback<EulerData> callback = new Callback<EulerData>() {
                @Override
                public void onResponse(Call<EulerData> call, Response<EulerData> response) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        YieldDataDao.updateOrCreateEuler(response.body());
                        // The reused id overwrites the one EULER_MARKET record; a first success
                        // takes the current time as id. A null code and both timestamps set to now
                        // mark success.
                        RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                                RequestTypeEnum.EULER_MARKET.getCode(), null, null, now, now);
                        RequestCacheDao.updateOrCreate(newRequest);
                        command.success();
                    } else {
                        // HTTP error keeps the record's last successful timestamp (0 if none). For
                        // example, a 500 at time 9000 after a success at 5000 stores code 500,
                        // timestamp 9000 and last success 5000.
                        RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                                RequestTypeEnum.EULER_MARKET.getCode(), null, response.code(), now, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(newRequest);
                        command.fail();
                    }
                }

                @Override
                public void onFailure(Call<EulerData> call, Throwable t) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // Code 0 separates a transport failure such as a timeout from an HTTP status.
                    RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                            RequestTypeEnum.EULER_MARKET.getCode(), null, 0, now, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(newRequest);
                    command.fail();
                    t.printStackTrace();
                }
            };

            api.getData(query).enqueue(callback);
        }
    }
}
