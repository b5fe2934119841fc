/*
 * Fetches the RealT asset list from the app's own server through Retrofit and keeps a local copy
 * up to date. getInstance builds one client on first use, and its constructor wires OkHttp
 * logging, timeouts and Gson into a Retrofit service. getRealTData first checks the request cache
 * and reports success at once while the cached entry is still fresh. Otherwise it enqueues the
 * call, and the async callback replaces the stored assets, writes a success or failure cache row,
 * then signals the Command.
 */
package ralvanex.defioverview.rest.defi;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.defi.RealTAssetDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.rest.defi.inter.IFixAPI;
import ralvanex.defioverview.type.defi.RealTData;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FixAPI {

    /**
     * Created on the first getInstance call and kept for every later call, so the Retrofit service
     * is built only once.
     */
    private static FixAPI fixInstanceAPI;
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IFixAPI fixAPI;

    public static FixAPI getInstance() {
        if (fixInstanceAPI == null) {
            fixInstanceAPI = new FixAPI();
        }
        return fixInstanceAPI;
    }

    private FixAPI() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level makes the interceptor log headers and full bodies of each request and
        // response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The timeout constants are read as seconds; the builder is turned into the client that
        // Retrofit uses as its call factory.
        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);
        gson = new GsonBuilder()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RestConstantUtils.OWN_SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();
        fixAPI = retrofit.create(IFixAPI.class);
    }

    public void getRealTData(Command command) {
        // Looks up the last recorded attempt for this request type, passing null as the extra key.
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.FIX_REALT, null);
        // A fresh entry skips the network: the command succeeds with no call made, and callers
        // read whatever an earlier fetch stored.
        if (cachedRequest != null && !cachedRequest.isObsolete(RequestTypeEnum.FIX_REALT.getLimitInMs())) {
            command.success();
            return;
        }
        Callback<RealTData> callback = new Callback<RealTData>() {
            @Override
            public void onResponse(Call<RealTData> call, Response<RealTData> response) {
                // The time is taken when the response arrives, not when the request was sent.
                long requestTime = Calendar.getInstance().getTimeInMillis();
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    // Clearing first means assets missing from the latest list disappear; without
                    // it they would stay beside the new ones.
                    RealTAssetDao.deleteAll();
                    RealTAssetDao.updateOrCreate(response.body().data);
                    // Reusing the found row's id lets updateOrCreate overwrite that row; on the
                    // first fetch the request time doubles as the id, e.g. a response at 5000 ms
                    // gives id 5000 and both timestamps 5000.
                    RequestCache successCache = new RequestCache(cachedRequest == null ? requestTime : cachedRequest.getId(), RequestTypeEnum.FIX_REALT.getCode(), null, null,
                            requestTime, requestTime);
                    RequestCacheDao.updateOrCreate(successCache);
                    command.success();
                } else {
                    // An HTTP error or a body without data stores the status code, e.g. 404, and
                    // carries over the last success time, or 0 when none was ever recorded.
                    RequestCache failureCache = new RequestCache(cachedRequest == null ? requestTime : cachedRequest.getId(), RequestTypeEnum.FIX_REALT.getCode(),
                            null, response.code(), requestTime, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(failureCache);
                    command.fail();
                    Log.e("ERROR", response.toString());
                }
            }

            @Override
            public void onFailure(Call<RealTData> call, Throwable throwable) {
                long requestTime = Calendar.getInstance().getTimeInMillis();
                // A transport failure such as a timeout has no HTTP status, so 0 is stored as the
                // code.
                RequestCache failureCache = new RequestCache(cachedRequest == null ? requestTime : cachedRequest.getId(), RequestTypeEnum.FIX_REALT.getCode(),
                        null, 0, requestTime, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(failureCache);
                command.fail();
                throwable.printStackTrace();
            }
        };
        // enqueue returns at once, and the command is signalled later from one of the two
        // callbacks.
        fixAPI.getRealTData().enqueue(callback);
    }
}
