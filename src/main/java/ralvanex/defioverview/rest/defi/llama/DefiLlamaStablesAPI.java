/*
 * Fetches the stablecoin list from a separate remote API and stores it, skipping the network while
 * the stablecoin RequestCache entry is still fresh. Its Gson instance routes the
 * List<DefiLlamaStable> response type to DefiLlamaStablesDeserializer, which flattens the reply
 * into one entry per asset. The callback then replaces the stored list and refreshes the cache
 * entry before calling command.success().
 */
package ralvanex.defioverview.rest.defi.llama;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaStable;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.utils.RequestUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefiLlamaStablesAPI {

    private static DefiLlamaStablesAPI defiLlamaInstanceAPI;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;

    private IDefiLlamaStablesAPI defiLlamaStablesAPI;

    public static DefiLlamaStablesAPI getInstance() {
        if (defiLlamaInstanceAPI == null) {
            defiLlamaInstanceAPI = new DefiLlamaStablesAPI();
        }
        return defiLlamaInstanceAPI;
    }

    private DefiLlamaStablesAPI() {
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(logLevel);

        httpClientBuilder = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS).readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS).writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        // The adapter is registered for this exact generic type, so Retrofit's Gson converter uses
        // the custom deserializer for the stablecoin replies, while other types keep Gson's
        // default binding.
        gson = new GsonBuilder().registerTypeAdapter(new TypeToken<List<DefiLlamaStable>>(){}.getType(), new DefiLlamaStablesDeserializer()).create();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://stablecoins.llama.fi/").addConverterFactory(GsonConverterFactory.create(gson)).callFactory(httpClientBuilder.build()).build();

        defiLlamaStablesAPI = retrofit.create(IDefiLlamaStablesAPI.class);
    }

    //STABLES
    public void getStables(final Command command) {

        // One global entry (null key) tracks freshness for the whole list.
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.DEFI_LLAMA_STABLES, null);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.DEFI_LLAMA_STABLES.getLimitInMs())) {
            Callback<List<DefiLlamaStable>> callback = new Callback<List<DefiLlamaStable>>() {
                @Override
                public void onResponse(Call<List<DefiLlamaStable>> call, Response<List<DefiLlamaStable>> response) {
                    long now = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        List<DefiLlamaStable> stablesList = response.body();

                        // Only a non-empty reply clears the stored stablecoins, so a null or empty
                        // body does not trigger the delete.
                        if (stablesList != null && !stablesList.isEmpty()) {
                            DefiLlamaDao.deleteStables();
                        }

                        DefiLlamaDao.updateOrCreateStables(stablesList);

                        // Keeping the old id makes updateOrCreate overwrite the entry; the first
                        // fetch uses now as the id.
                        RequestCache newCachedRequest = new RequestCache((cachedRequest == null ? now : cachedRequest.getId()), RequestTypeEnum.DEFI_LLAMA_STABLES.getCode(), null, null, now, now);
                        RequestCacheDao.updateOrCreate(newCachedRequest);

                        command.success();
                    } else {
                        // Error statuses go to the shared failure handler with their code; the
                        // transport-failure path passes the throwable and 0.
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.DEFI_LLAMA_STABLES, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<DefiLlamaStable>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.DEFI_LLAMA_STABLES, null, 0);
                }
            };
            defiLlamaStablesAPI.getStablecoins(true).enqueue(callback);
        } else {
            // With a fresh cache the stored list is kept and success is reported without a
            // request.
            command.success();
        }
    }
}
