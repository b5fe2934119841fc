/*
 * Fetches gas-price data for one network from a BlockScout HTTP endpoint and saves it through
 * NetworkFeeDao, using a RequestCache row to skip calls made too soon after the last one.
 * getInstance lazily builds a single shared instance. Its constructor wires an OkHttp client, Gson
 * and a Retrofit proxy of IBlockScoutAPI. getFee then either reports success at once from a fresh
 * cache entry or enqueues the request. The asynchronous callback stores the fee, records the
 * outcome in the cache row and only then signals the Command, so callers must act in success or
 * fail rather than after getFee returns.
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
import ralvanex.defioverview.type.fee.BlockScoutFee;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BlockScoutAPI {

    /**
     * Created on the first getInstance call; later calls reuse it and its HTTP client.
     */
    private static BlockScoutAPI blockScoutInstanceAPI = null;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IBlockScoutAPI blockScoutAPI;

    public static BlockScoutAPI getInstance() {
        if (blockScoutInstanceAPI == null) {
            blockScoutInstanceAPI = new BlockScoutAPI();
        }
        return blockScoutInstanceAPI;
    }

    private BlockScoutAPI() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The timeouts come from RestConstantUtils and are read as seconds.
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder()
                .create();

        // The interface path is relative, so Retrofit resolves it under this base URL with the
        // network name as its first segment.
        blockScoutAPI = new Retrofit.Builder()
                .baseUrl("https://blockscout.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build()
                .create(IBlockScoutAPI.class);
    }

    /**
     * network fills the request path and also keys both the cache row and the stored fee, so each
     * network is cached on its own.
     */
    public void getFee(String network, Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.FEE_BLOCKSCOUT, network);
        // cache requests
        RequestTypeEnum requestTypeEnum = RequestTypeEnum.FEE_BLOCKSCOUT;
        // A cache hit reports success without a network call, relying on fee data saved by an
        // earlier successful call.
        if (cachedRequest != null && !cachedRequest.isObsolete(requestTypeEnum.getLimitInMs())) {
            // if cached result available, skip the HTTP request
            command.success();
        } else {
            // Runs after getFee has returned and captures network, command and cachedRequest from
            // the enclosing call.
            Callback<BlockScoutFee> callback = new Callback<BlockScoutFee>() {
                @Override
                public void onResponse(Call<BlockScoutFee> call, Response<BlockScoutFee> response) {
                    // One reading serves as the request time and, on success, as the last-success
                    // time too.
                    long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        BlockScoutFee body = response.body();
                        // The fee is saved before the cache row and the success signal, so the
                        // command sees the new data.
                        NetworkFee fee = new NetworkFee(body, network);
                        NetworkFeeDao.updateOrCreate(fee);
                        // update cache timestamp
                        RequestCache rc = new RequestCache(cachedRequest != null ? cachedRequest.getId() : currentTimestamp, RequestTypeEnum.FEE_BLOCKSCOUT.getCode(), network, null, currentTimestamp, currentTimestamp);
                        // Reusing the old id lets updateOrCreate overwrite the same row; with no
                        // earlier entry, the current time in milliseconds becomes the new id. A
                        // null response code marks success.
                        RequestCacheDao.updateOrCreate(rc);
                        command.success();
                    } else {
                        // update cache timestamp keeping last successful time
                        RequestCache rc = new RequestCache(cachedRequest != null ? cachedRequest.getId() : currentTimestamp, RequestTypeEnum.FEE_BLOCKSCOUT.getCode(), network, response.code(), currentTimestamp, cachedRequest != null ? cachedRequest.getLastSuccessfulTimestamp() : 0L);
                        // The HTTP status is stored and the last success time carried over, or 0
                        // if none; for example a 503 after a success at time T stores 503 with T.
                        RequestCacheDao.updateOrCreate(rc);
                        command.fail();
                    }
                }

                @Override
                public void onFailure(Call<BlockScoutFee> call, Throwable t) {
                    long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                    // update cache timestamp keeping last successful time
                    RequestCache rc = new RequestCache(cachedRequest != null ? cachedRequest.getId() : currentTimestamp, RequestTypeEnum.FEE_BLOCKSCOUT.getCode(), network, 0, currentTimestamp, cachedRequest != null ? cachedRequest.getLastSuccessfulTimestamp() : 0L);
                    // Transport errors such as timeouts store response code 0, which keeps them
                    // apart from HTTP status failures.
                    RequestCacheDao.updateOrCreate(rc);
                    command.fail();
                    t.printStackTrace();
                }
            };

            // enqueue returns at once; the network string fills the {id} segment of the path.
            blockScoutAPI.getFees(network).enqueue(callback);
        }
    }

}
