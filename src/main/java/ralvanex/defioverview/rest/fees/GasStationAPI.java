/*
 * Fetches a gas-fee snapshot from a fixed gas-station endpoint and saves it through NetworkFeeDao
 * under the given network name. A RequestCache row keyed by the request type and that name
 * throttles repeat calls. getInstance lazily creates the one instance, whose constructor builds
 * the OkHttp client, Gson converter and IGasStationAPI proxy. getFee either signals success from a
 * fresh cache entry or enqueues the call. The callback then saves the fee, rewrites the cache row
 * with the outcome and signals the Command, so the result arrives only after getFee has returned.
 */
package ralvanex.defioverview.rest.fees;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.NetworkFee;
import ralvanex.defioverview.model.NetworkFeeDao;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.fee.GasStationFee;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GasStationAPI {

    /**
     * Stays null until the first getInstance call, then is returned on every later call.
     */
    private static GasStationAPI gasStationInstanceAPI = null;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IGasStationAPI gasStationAPI;

    public static GasStationAPI getInstance() {
        if (gasStationInstanceAPI == null) {
            gasStationInstanceAPI = new GasStationAPI();
        }
        return gasStationInstanceAPI;
    }

    private GasStationAPI() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Full-body logging writes each request and response payload to the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connect, read and write limits are shared constants applied in seconds.
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder()
                .create();

        // The endpoint path is absolute, so requests go to the root of this host whatever path the
        // base URL carries.
        gasStationAPI = new Retrofit.Builder()
                .baseUrl("https://gasstation-mainnet.matic.network")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build()
                .create(IGasStationAPI.class);
    }

    /**
     * network is not sent to the server; it only names the cache row and the saved fee record.
     */
    public void getFee(String network, Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.FEE_GASS_STATION_MATIC, network);
        // cache requests
        RequestTypeEnum requestTypeEnum = RequestTypeEnum.FEE_GASS_STATION_MATIC;
        // While the stored entry is not obsolete for this type's millisecond limit, no request is
        // made and fee data saved earlier is used as is.
        if (cachedRequest != null && !cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            // if cached result available, skip the HTTP request
            command.success();
        } else {
            // Invoked later on Retrofit's callback thread, after getFee has already returned.
            Callback<GasStationFee> callback = new Callback<GasStationFee>() {
                @Override
                public void onResponse(Call<GasStationFee> call, Response<GasStationFee> response) {
                    // Taken once so the request time and last-success time match on success.
                    long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        GasStationFee body = response.body();
                        // Storing the fee before updating the cache means a saved success
                        // timestamp always follows a saved fee.
                        NetworkFee fee = new NetworkFee(body, network);
                        NetworkFeeDao.updateOrCreate(fee);
                        // update cache timestamp
                        RequestCache rc = new RequestCache(cachedRequest != null ? cachedRequest.getId() : currentTimestamp, RequestTypeEnum.FEE_GASS_STATION_MATIC.getCode(), network, null, currentTimestamp, currentTimestamp);
                        // updateOrCreate replaces the row with the reused id; if there was no
                        // prior entry, the current time becomes its id. The response code stays
                        // null for success.
                        RequestCacheDao.updateOrCreate(rc);
                        command.success();
                    } else {
                        // update cache timestamp keeping last successful time
                        RequestCache rc = new RequestCache(cachedRequest != null ? cachedRequest.getId() : currentTimestamp, RequestTypeEnum.FEE_GASS_STATION_MATIC.getCode(), network, response.code(), currentTimestamp, cachedRequest != null ? cachedRequest.getLastSuccessfulTimestamp() : 0L);
                        // Stores the HTTP status and keeps the earlier last-success time, or 0 if
                        // no entry existed; e.g. a 500 with no history stores 500 and 0.
                        RequestCacheDao.updateOrCreate(rc);
                        command.fail();
                    }
                }

                @Override
                public void onFailure(Call<GasStationFee> call, Throwable t) {
                    long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                    // update cache timestamp keeping last successful time
                    RequestCache rc = new RequestCache(cachedRequest != null ? cachedRequest.getId() : currentTimestamp, RequestTypeEnum.FEE_GASS_STATION_MATIC.getCode(), network, 0, currentTimestamp, cachedRequest != null ? cachedRequest.getLastSuccessfulTimestamp() : 0L);
                    // A code of 0 marks a failure with no HTTP response, such as a timeout or
                    // refused connection.
                    RequestCacheDao.updateOrCreate(rc);
                    command.fail();
                    // The trace is printed after command.fail has already run.
                    t.printStackTrace();
                }
            };

            // The request takes no parameters; enqueue runs it in the background.
            gasStationAPI.getFees().enqueue(callback);
        }
    }

}
