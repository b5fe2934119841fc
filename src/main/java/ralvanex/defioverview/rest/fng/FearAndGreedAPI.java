/*
 * Downloads a series of fear and greed index entries, saves them through FearAndGreedDao and
 * throttles calls with one RequestCache row whose parameter is null. As in the fee clients,
 * getInstance lazily builds a single instance holding an OkHttp client, Gson and a Retrofit proxy.
 * getIndex either signals success from a fresh cache entry or enqueues the call. Non-2xx responses
 * and transport failures both go through the static failedRequest, which records the outcome,
 * keeps the last success time and calls fail.
 */
package ralvanex.defioverview.rest.fng;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.fng.FearAndGreedDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.fng.FearAndGreed;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FearAndGreedAPI {

    // number of index entries requested
    private static int YEAR_LIMIT = 1095;

    /**
     * Set on the first getInstance call and shared after that.
     */
    private static FearAndGreedAPI fngInstanceAPI = null;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IFearAndGreedAPI fngApi;

    public static FearAndGreedAPI getInstance() {
        if (fngInstanceAPI == null) {
            fngInstanceAPI = new FearAndGreedAPI();
        }
        return fngInstanceAPI;
    }

    private FearAndGreedAPI() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Logs full bodies, which here includes every returned index entry.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder()
                .create();

        // Relative endpoint paths are resolved against this base URL.
        fngApi = new Retrofit.Builder()
                .baseUrl("https://api.alternative.me/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build()
                .create(IFearAndGreedAPI.class);
    }

    /**
     * Takes no parameter, so the null cache parameter means one row covers the whole index.
     */
    public void getIndex(Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.GREED_AND_FEAR_BTC_INDEX, null);
        // cache requests
        RequestTypeEnum requestTypeEnum = RequestTypeEnum.GREED_AND_FEAR_BTC_INDEX;
        // A fresh entry reports success at once and uses the index rows saved earlier.
        if (cachedRequest != null && !cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            // if cached result available, skip the HTTP request
            command.success();
        } else {
            Callback<FearAndGreed> callback = new Callback<FearAndGreed>() {
                @Override
                public void onResponse(Call<FearAndGreed> call, Response<FearAndGreed> response) {
                    // One time value serves as both request and last-success time.
                    long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        FearAndGreed fearAndGreed = response.body();
                        // Only the data field of the body is stored, and it is saved before the
                        // cache row is updated.
                        FearAndGreedDao.updateOrCreateFearAndGreedIndexData(fearAndGreed.data);

                        // update cache timestamp
                        RequestCache rc = new RequestCache(cachedRequest != null ? cachedRequest.getId() : currentTimestamp, RequestTypeEnum.GREED_AND_FEAR_BTC_INDEX.getCode(), null, null, currentTimestamp, currentTimestamp);
                        // Reuses the earlier row id so updateOrCreate overwrites it; otherwise the
                        // current time becomes the id. A null response code marks success.
                        RequestCacheDao.updateOrCreate(rc);
                        command.success();
                    } else {
                        // Passes no throwable, so only the HTTP status is recorded and no trace is
                        // printed.
                        failedRequest(command, null, cachedRequest, RequestTypeEnum.GREED_AND_FEAR_BTC_INDEX, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<FearAndGreed> call, Throwable t) {
                    // Response code 0 marks a failure that produced no HTTP response.
                    failedRequest(command, t, cachedRequest, RequestTypeEnum.GREED_AND_FEAR_BTC_INDEX, null, 0);
                }
            };

            // YEAR_LIMIT is sent as the limit query parameter.
            fngApi.getFearAndGreedIndex(YEAR_LIMIT).enqueue(callback);
        }
    }

    /**
     * Writes a failure row for any request type and parameter, then signals fail. For example,
     * with no earlier entry and status 404, it stores id and request time equal to now, code 404
     * and last success 0. t may be null.
     */
    public static void failedRequest(Command command, Throwable t, RequestCache cachedRequest, RequestTypeEnum requestTypeEnum, String param, int responseCode) {
        long currentTimestamp = Calendar.getInstance().getTimeInMillis();
        // update cache timestamp keeping last successful time
        RequestCache rc = new RequestCache(cachedRequest != null ? cachedRequest.getId() : currentTimestamp, requestTypeEnum.getCode(), param, responseCode, currentTimestamp, cachedRequest != null ? cachedRequest.getLastSuccessfulTimestamp() : 0L);
        RequestCacheDao.updateOrCreate(rc);
        command.fail();
        // Traces are printed only for transport failures that supplied a throwable.
        if (t != null) {
            t.printStackTrace();
        }
    }
}
