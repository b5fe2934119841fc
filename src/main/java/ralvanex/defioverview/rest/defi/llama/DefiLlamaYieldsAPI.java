/*
 * Fetches yield pool data from a remote yields endpoint and stores it in the local database, with
 * a request cache deciding whether a fetch is needed. getYields looks up the cache record for this
 * request type and enqueues an asynchronous Retrofit call only if that record is missing or
 * obsolete; otherwise it reports success at once. A successful response with a body replaces the
 * stored yields, rewrites the cache record with the current time and then calls command.success().
 * Error statuses and transport failures are passed to RequestUtils.failedRequest.
 */
package ralvanex.defioverview.rest.defi.llama;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.defi.llama.DefiLlamaYields;
import ralvanex.defioverview.utils.RequestUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefiLlamaYieldsAPI {

    /**
     * Created lazily by getInstance; every later call returns this same object.
     */
    private static DefiLlamaYieldsAPI defiLlamaInstanceAPI;

    private OkHttpClient.Builder httpClientBuilder;

    private Gson gson;

    private IDefiLlamaYieldsAPI defiLlamaYieldsAPI;

    public static DefiLlamaYieldsAPI getInstance() {
        // Builds the instance on the first call and returns the stored one after that.
        return defiLlamaInstanceAPI == null ? defiLlamaInstanceAPI = new DefiLlamaYieldsAPI() : defiLlamaInstanceAPI;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the service and the
     * Retrofit client is built once.
     */
    private DefiLlamaYieldsAPI() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level makes OkHttp log full request and response bodies, including the large pools
        // payload.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connect and read timeouts get 15 seconds on top of the shared constants, while the write
        // timeout uses the constant unchanged; for example, a CONNECTION_TIMEOUT of 30 gives a
        // 45-second connect timeout.
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT + 15, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT + 15, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder().create();

        Retrofit client = new Retrofit.Builder()
                .baseUrl("https://yields.llama.fi/")
                .addConverterFactory(GsonConverterFactory.create(this.gson))
                .callFactory(httpClientBuilder.build())
                .build();

        // Retrofit generates the implementation of IDefiLlamaYieldsAPI, so getYields() below maps
        // to a GET on pools relative to the base URL.
        defiLlamaYieldsAPI = client.create(IDefiLlamaYieldsAPI.class);
    }

    public void getYields(Command command) {
        // The second argument is null because this request type has a single cache row and no
        // per-item key.
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.DEFI_LLAMA_YIELDS, null);

        // A fetch happens when no cache row exists or when isObsolete reports the row stale
        // against this type's limit in milliseconds.
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.DEFI_LLAMA_YIELDS.getLimitInMs())) {
            Callback<DefiLlamaYields> callback = new Callback<DefiLlamaYields>() {

                @Override
                public void onResponse(Call<DefiLlamaYields> call, Response<DefiLlamaYields> response) {
                    // The time is captured once, so a new cache id and both timestamps share the
                    // same value.
                    long now = Calendar.getInstance().getTimeInMillis();

                    if (!response.isSuccessful() || response.body() == null) {
                        // The HTTP status code is passed on, and the existing cache record goes
                        // with it so it can be taken into account.
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.DEFI_LLAMA_YIELDS, null, response.code());
                    } else {
                        //get new data from the call
                        List yields = response.body().data;

                        //update data in the db
                        if (yields != null && !yields.isEmpty()) {
                            //delete current data
                            DefiLlamaDao.deleteYields();
                        }

                        //create new data
                        DefiLlamaDao.updateOrCreateYields(yields);

                        //update cachedRequest
                        RequestCache cachedRequest1 = new RequestCache(cachedRequest == null ? now : cachedRequest.getId(), RequestTypeEnum.DEFI_LLAMA_YIELDS.getCode(), null, null, now, now);
                        // The cache row keeps its existing id, or uses now as the id when none
                        // existed, and both time fields are set to now.
                        RequestCacheDao.updateOrCreate(cachedRequest1);

                        // This runs only after the database and cache writes, so success is
                        // signalled once the new rows and timestamp are stored.
                        command.success();
                    }
                }

                @Override
                public void onFailure(Call<DefiLlamaYields> call, Throwable t) {
                    // No HTTP response exists here, so the status code passed is 0 and the
                    // throwable is forwarded.
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.DEFI_LLAMA_YIELDS, null, 0);
                }
            };

            // enqueue returns immediately and the callback runs later, so the outcome reaches the
            // command only through that callback.
            defiLlamaYieldsAPI.getYields().enqueue(callback);
        } else {
            command.success();
        }
    }
}
