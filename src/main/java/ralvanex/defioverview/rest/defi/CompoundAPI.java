/*
 * Fetches Compound market data and stores it as yield data, skipping the network while a cached
 * request record is still fresh. getInstance lazily creates one shared instance. Its constructor
 * builds an OkHttp client with logging and timeouts, a default Gson, and a Retrofit proxy of
 * ICompoundAPI. getMarkets consults RequestCacheDao; on a stale or missing entry it enqueues an
 * asynchronous call whose callback writes data through YieldDataDao, rewrites the cache record and
 * reports success or failure to the Command. The failure handling follows the same record layout
 * as BitcoinerAPI.failedRequest, written inline.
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
import ralvanex.defioverview.rest.defi.inter.ICompoundAPI;
import ralvanex.defioverview.type.defi.CompoundData;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CompoundAPI {

    /**
     * Built on the first getInstance call and reused, so the client and proxy are created once.
     */
    private static CompoundAPI compoundInstanceAPI = null;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;

    private ICompoundAPI compoundAPI;

    public static CompoundAPI getInstance(){
        if (compoundInstanceAPI == null) compoundInstanceAPI = new CompoundAPI();
        return compoundInstanceAPI;
    }

    private CompoundAPI(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level makes the interceptor log full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        // No custom adapters are registered, so CompoundData is mapped field by field from the
        // JSON.
        this.gson = new GsonBuilder().create();

        compoundAPI = new Retrofit.Builder()
                .baseUrl("https://api.compound.finance/api/v2/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(this.httpClientBuilder.build())
                .build()
                .create(ICompoundAPI.class);
    }

    public void getMarkets(Command command){
        // Market data is global, so the cache key has a null address.
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COMPOUND_MARKET, null);
        // While the record is fresh, the Command succeeds from stored data without a call.
        if(cachedRequest != null && !cachedRequest.isObsolete(RequestTypeEnum.COMPOUND_MARKET.getLimitInMs())){
            command.success();
        } else {
            Callback<CompoundData> callback = new Callback<CompoundData>() {
                @Override
                public void onResponse(Call<CompoundData> call, Response<CompoundData> response) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        YieldDataDao.updateOrCreate(response.body());
                        // The existing id is reused so updateOrCreate overwrites the single record
                        // for this type; a first success uses the current time as id. A null code
                        // and equal timestamps mark success.
                        RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                                RequestTypeEnum.COMPOUND_MARKET.getCode(), null, null, now, now);
                        RequestCacheDao.updateOrCreate(newRequest);
                        command.success();
                    } else {
                        // HTTP error: the status code is stored and the last successful timestamp
                        // is carried over, or 0 if there was none, so a failure never erases when
                        // data was last fetched.
                        RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                                RequestTypeEnum.COMPOUND_MARKET.getCode(), null, response.code(), now, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(newRequest);
                        command.fail();
                    }
                }

                @Override
                public void onFailure(Call<CompoundData> call, Throwable t) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // Code 0 marks a transport failure, where no HTTP status exists.
                    RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                            RequestTypeEnum.COMPOUND_MARKET.getCode(), null, 0, now, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(newRequest);
                    command.fail();
                    t.printStackTrace();
                }
            };

            compoundAPI.getData().enqueue(callback);
        }
    }
}
