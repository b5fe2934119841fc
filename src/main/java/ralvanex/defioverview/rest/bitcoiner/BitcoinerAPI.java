/*
 * Fetches Bitcoin network fee estimates over HTTP and stores them, using a request cache to skip
 * the call while the last result is still fresh. getInstance lazily builds one shared instance.
 * Its constructor wires an OkHttp client, a Gson that uses the custom fee deserializer, and a
 * Retrofit proxy of IBitcoinerAPI. getFees checks RequestCacheDao first, then enqueues an
 * asynchronous call whose callback saves the fee through NetworkFeeDao, rewrites the cache entry
 * and reports to the Command. Failures go through the static failedRequest, which records the
 * error code while keeping the last success time.
 */
package ralvanex.defioverview.rest.bitcoiner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.NetworkFee;
import ralvanex.defioverview.model.NetworkFeeDao;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.rest.RestConstantUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BitcoinerAPI{

    /**
     * Created on the first getInstance call and reused afterwards, so the client and Retrofit
     * proxy are built once.
     */
    private static BitcoinerAPI bitcoinerInstanceAPI = null;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;

    private IBitcoinerAPI bitcoinerAPI;

    public static BitcoinerAPI getInstance(){
        if (bitcoinerInstanceAPI == null) bitcoinerInstanceAPI = new BitcoinerAPI();
        return bitcoinerInstanceAPI;
    }

    private BitcoinerAPI(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        // Registering BitcoinerFeeDeserializer for NetworkFee makes the Gson converter below use
        // it for every NetworkFee response body instead of plain field mapping.
        this.gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<NetworkFee>(){}.getType(), new BitcoinerFeeDeserializer())
                .create();

        bitcoinerAPI = new Retrofit.Builder()
                .baseUrl("https://bitcoiner.live/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(this.httpClientBuilder.build())
                .build()
                .create(IBitcoinerAPI.class);

    }

    public void getFees(Command command){
        // Fee data is not tied to an address, so the lookup key is the request type with a null
        // address.
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.BITCOINER_FEES, null);
        // A fresh entry means the stored fees are recent enough, so the Command succeeds at once
        // and no network call is made.
        if(cachedRequest != null && !cachedRequest.isObsolete(RequestTypeEnum.BITCOINER_FEES.getLimitInMs())){
            command.success();
        } else {
            Callback<NetworkFee> callback = new Callback<NetworkFee>() {
                @Override
                public void onResponse(Call<NetworkFee> call, Response<NetworkFee> response) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        NetworkFeeDao.updateOrCreate(response.body());
                        // Reusing the existing id makes updateOrCreate overwrite the one entry for
                        // this request type; with no prior entry the current time serves as the
                        // new id. A null response code and both timestamps set to now mark a
                        // success.
                        RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                                RequestTypeEnum.BITCOINER_FEES.getCode(), null, null, now, now);
                        RequestCacheDao.updateOrCreate(newRequest);
                        command.success();
                    } else {
                        // HTTP error: there is no Throwable, and the status code (for example 503)
                        // is what gets stored.
                        failedRequest(command, null, cachedRequest, RequestTypeEnum.BITCOINER_FEES, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<NetworkFee> call, Throwable t) {
                    // Transport failure such as a timeout: code 0 tells it apart from an HTTP
                    // status.
                    failedRequest(command, t, cachedRequest, RequestTypeEnum.BITCOINER_FEES, null, 0);
                }
            };

            bitcoinerAPI.getFees().enqueue(callback);
        }
    }

    /**
     * Shared failure path, public and static so callers can pass their own type and address.
     * Example: an entry that last succeeded at 5000 fails at 9000 with code 503; the new entry
     * keeps its id and stores 503, timestamp 9000 and last successful timestamp 5000, so failures
     * never erase the success time. Without a prior entry the last success is 0. The Command fails
     * before any stack trace is printed.
     */
    public static void failedRequest(Command command, Throwable t, RequestCache cachedRequest, RequestTypeEnum type, String address, int responseCode){
        long now = Calendar.getInstance().getTimeInMillis();
        RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                type.getCode(), address, responseCode, now, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
        RequestCacheDao.updateOrCreate(newRequest);
        command.fail();
        if(t != null) t.printStackTrace();
    }
}
