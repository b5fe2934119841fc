/*
 * Downloads Venus market data through Retrofit and stores it as yield data, guarded by a per-type
 * request cache. getInstance creates one client on first use, and its constructor sets up logging,
 * timeouts and Gson. getMarkets reports success right away while the cached VENUS_MARKET entry is
 * still fresh. Otherwise it enqueues the call, and the callback saves the body, records a success
 * or failure row keyed by the old cache id, and then calls success or fail on the Command.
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
import ralvanex.defioverview.rest.defi.inter.IVenusAPI;
import ralvanex.defioverview.type.defi.VenusData;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VenusAPI {

    /**
     * Set on the first getInstance call and returned unchanged after that.
     */
    private static VenusAPI venusInstanceAPI;
    private static final String ADDRESS_PLACEHOLDER = "{address_placeholder}";
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IVenusAPI venusAPI;

    public static VenusAPI getInstance() {
        if (venusInstanceAPI == null) {
            venusInstanceAPI = new VenusAPI();
        }
        return venusInstanceAPI;
    }

    private VenusAPI() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged at this level.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect, read and write limits come from shared constants and are given in seconds.
        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.venus.io/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();
        venusAPI = retrofit.create(IVenusAPI.class);
    }

    public void getMarkets(Command command) {
        // The second key is null, so the lookup uses only the request type.
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.VENUS_MARKET, null);
        // While the entry is not obsolete under the type's limit in milliseconds, no request is
        // sent and the command succeeds at once.
        if (cachedRequest != null && !cachedRequest.isObsolete(RequestTypeEnum.VENUS_MARKET.getLimitInMs())) {
            command.success();
            return;
        }
        Callback<VenusData> callback = new Callback<VenusData>() {
            @Override
            public void onResponse(Call<VenusData> call, Response<VenusData> response) {
                // Taken on arrival of the response, and used both as the attempt time and, on the
                // first fetch, as the cache row id.
                long requestTime = Calendar.getInstance().getTimeInMillis();
                // The body's own status flag must be true as well, so an HTTP 200 whose body
                // reports status false takes the failure branch and stores code 200.
                if (response.isSuccessful() && response.body() != null && response.body().status) {
                    // The whole body is written without a bulk delete beforehand, unlike the RealT
                    // path, which clears its assets first.
                    YieldDataDao.updateOrCreate(response.body());
                    // Both timestamps equal the request time; keeping the old id makes
                    // updateOrCreate replace the existing row rather than add one.
                    RequestCache successCache = new RequestCache(cachedRequest == null ? requestTime : cachedRequest.getId(),
                            RequestTypeEnum.VENUS_MARKET.getCode(), null, null, requestTime, requestTime);
                    RequestCacheDao.updateOrCreate(successCache);
                    command.success();
                } else {
                    // The last success time is carried over, or 0 if none exists, so a failed
                    // refresh does not hide when data last arrived.
                    RequestCache failureCache = new RequestCache(cachedRequest == null ? requestTime : cachedRequest.getId(), RequestTypeEnum.VENUS_MARKET.getCode(),
                            null, response.code(), requestTime, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(failureCache);
                    command.fail();
                }
            }

            @Override
            public void onFailure(Call<VenusData> call, Throwable throwable) {
                long requestTime = Calendar.getInstance().getTimeInMillis();
                // Network or parsing failures have no status code, so 0 is stored in its place.
                RequestCache failureCache = new RequestCache(cachedRequest == null ? requestTime : cachedRequest.getId(), RequestTypeEnum.VENUS_MARKET.getCode(),
                        null, 0, requestTime, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(failureCache);
                command.fail();
                throwable.printStackTrace();
            }
        };
        venusAPI.getData().enqueue(callback);
    }

    /**
     * Holds one addresses string, set once in the constructor.
     */
    public static class AccountQuery {
        public String addresses;

        public AccountQuery(String addresses) {
            this.addresses = addresses;
        }
    }
}
