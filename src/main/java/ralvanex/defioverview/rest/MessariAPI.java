/*
 * Fetches news, per-asset profiles and per-asset metrics from a remote REST API and stores the
 * results locally, using a request cache to skip calls made too recently. One shared instance
 * builds a logging OkHttp client, a Gson instance with custom deserializers for the three response
 * shapes, and a Retrofit proxy of IMessariAPI. Each public method looks up its RequestCache entry
 * by request type and, for profiles and metrics, also by asset code. If the entry is absent or
 * older than that type's limit, the method enqueues the call; otherwise it reports success at
 * once. Each response or failure rewrites the cache entry and then calls the Command's success or
 * fail.
 */
package ralvanex.defioverview.rest;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.MessariAssetMetrics;
import ralvanex.defioverview.model.MessariAssetProfile;
import ralvanex.defioverview.model.MessariDao;
import ralvanex.defioverview.model.MessariNews;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// singleton
public class MessariAPI {

    /**
     * Created lazily by getInstance; it holds the Retrofit proxy that all three fetch methods
     * share.
     */
    private static MessariAPI messariInstanceAPI;
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IMessariAPI messariAPI;

    /**
     * Creates the instance on first use and returns the same one afterwards, so the HTTP client
     * and Gson setup run only once.
     */
    public static MessariAPI getInstance() {
        if (messariInstanceAPI == null) {
            messariInstanceAPI = new MessariAPI();
        }
        return messariInstanceAPI;
    }

    private MessariAPI() {
        HttpLoggingInterceptor loggingInterceptor;
        loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level writes the full request and response bodies to the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        // Each adapter is keyed by its exact type, so a response declared as
        // RealmList<MessariNews>, MessariAssetMetrics or MessariAssetProfile is parsed by the
        // matching deserializer instead of by Gson's field reflection.
        gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<RealmList<MessariNews>>(){}.getType(), new MessariNewsDeserializer())
                .registerTypeAdapter(new TypeToken<MessariAssetMetrics>(){}.getType(), new MessariAssetMetricsDeserializer())
                .registerTypeAdapter(new TypeToken<MessariAssetProfile>(){}.getType(), new MessariAssetProfileDeserializer())
                .create();

        // The converter uses the Gson instance built above, so the custom deserializers apply to
        // every response body of this interface.
        messariAPI = new Retrofit.Builder()
                .baseUrl("https://data.messari.io/api/v1/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build().create(IMessariAPI.class);
    }

    /**
     * Refreshes the stored news unless the cached news request is still within its age limit; in
     * that case it reports success without a network call.
     */
    public void getNews(final Command command) {
        final RequestCache cachedRequest =
                RequestCacheDao.findCachedRequest(RequestTypeEnum.MESSARI_NEWS, null);

        // A missing cache entry means news was never requested, so the call is made; isObsolete is
        // checked against this request type's own limit in milliseconds.
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.MESSARI_NEWS.getLimitInMs())) {
            Callback<List<MessariNews>> callback = new Callback<List<MessariNews>>() {
                @Override
                public void onResponse(Call<List<MessariNews>> call, Response<List<MessariNews>> response) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        List<MessariNews> news = response.body();
                        if (news != null && !news.isEmpty()) {
                            // Old items are removed only when the response contains news, so an
                            // empty or null body leaves the stored list in place.
                            MessariDao.deleteOldNewsItems(); // delete old news
                        }
                        MessariDao.updateOrCreateNews(news);
                        // A successful fetch stores the current time as both the attempt timestamp
                        // and the last-successful timestamp. A first request uses that time as the
                        // new entry's id; later requests keep the existing id, so updateOrCreate
                        // overwrites the same entry.
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? currentTime : cachedRequest.getId(), RequestTypeEnum.MESSARI_NEWS.getCode(),
                                null, null, currentTime, currentTime);
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.success();
                    } else {
                        // On an HTTP error the status code is recorded and the earlier success
                        // time is carried over, or 0 if there was none. For example, a first
                        // request that fails with 503 at time T stores id T, code 503, attempt T
                        // and success 0.
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? currentTime : cachedRequest.getId(), RequestTypeEnum.MESSARI_NEWS.getCode(),
                                null, response.code(), currentTime, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.fail();
                        Log.e("ERROR", response.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<MessariNews>> call, Throwable t) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // A transport failure has no HTTP response, so code 0 is recorded; the
                    // previous success time is kept in the same way as for an HTTP error.
                    RequestCache requestCache = new RequestCache(cachedRequest == null ? currentTime : cachedRequest.getId(), RequestTypeEnum.MESSARI_NEWS.getCode(),
                            null, 0, currentTime, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(requestCache);
                    command.fail();
                    t.printStackTrace();
                }
            };
            // the API returns a RealmList, the callback is typed as List
            messariAPI.getNews().enqueue((Callback) callback);
        } else {
            command.success();
        }
    }

    /**
     * Fetches the profile for one asset code. The cache entry is keyed by both request type and
     * code, so each asset has its own age limit.
     */
    public void getProfile(final String code, final Command command) {
        final RequestCache cachedRequest =
                RequestCacheDao.findCachedRequest(RequestTypeEnum.MESSARI_COIN_PROFILE, code);

        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.MESSARI_COIN_PROFILE.getLimitInMs())) {
            Callback<MessariAssetProfile> callback = new Callback<MessariAssetProfile>() {
                @Override
                public void onResponse(Call<MessariAssetProfile> call, Response<MessariAssetProfile> response) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        MessariAssetProfile profile = response.body();
                        // The symbol is overwritten with the requested code, whatever symbol the
                        // response carried, so the stored profile matches the code that later
                        // lookups use.
                        profile.setSymbol(code);

                        MessariDao.deleteProfile(code);
                        MessariDao.updateOrCreateProfile(profile);
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? currentTime : cachedRequest.getId(), RequestTypeEnum.MESSARI_COIN_PROFILE.getCode(),
                                code, null, currentTime, currentTime);
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.success();
                    } else {
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? currentTime : cachedRequest.getId(), RequestTypeEnum.MESSARI_COIN_PROFILE.getCode(),
                                code, response.code(), currentTime, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.fail();
                        Log.e("ERROR", response.toString());
                    }
                }

                @Override
                public void onFailure(Call<MessariAssetProfile> call, Throwable t) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    RequestCache requestCache = new RequestCache(cachedRequest == null ? currentTime : cachedRequest.getId(), RequestTypeEnum.MESSARI_COIN_PROFILE.getCode(),
                            code, 0, currentTime, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(requestCache);
                    command.fail();
                    t.printStackTrace();
                }
            };
            messariAPI.getCoinProfile(code).enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Fetches metrics for one asset code with the same cache and error handling as getProfile.
     * Unlike profiles, stored metrics are not deleted first; the parsed object goes straight to
     * updateOrCreateMetrics.
     */
    public void getMetrics(final String code, final Command command) {
        final RequestCache cachedRequest =
                RequestCacheDao.findCachedRequest(RequestTypeEnum.MESSARI_COIN_METRICS, code);

        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.MESSARI_COIN_METRICS.getLimitInMs())) {
            Callback<MessariAssetMetrics> callback = new Callback<MessariAssetMetrics>() {
                @Override
                public void onResponse(Call<MessariAssetMetrics> call, Response<MessariAssetMetrics> response) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        // Tags the parsed metrics with the requested code, because
                        // MessariAssetMetricsDeserializer never sets a symbol.
                        response.body().setSymbol(code);
                        MessariDao.updateOrCreateMetrics(response.body());
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? currentTime : cachedRequest.getId(), RequestTypeEnum.MESSARI_COIN_METRICS.getCode(),
                                code, null, currentTime, currentTime);
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.success();
                    } else {
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? currentTime : cachedRequest.getId(), RequestTypeEnum.MESSARI_COIN_METRICS.getCode(),
                                code, response.code(), currentTime, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.fail();
                        Log.e("ERROR", response.toString());
                    }
                }

                @Override
                public void onFailure(Call<MessariAssetMetrics> call, Throwable t) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    RequestCache requestCache = new RequestCache(cachedRequest == null ? currentTime : cachedRequest.getId(), RequestTypeEnum.MESSARI_COIN_METRICS.getCode(),
                            code, 0, currentTime, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(requestCache);
                    command.fail();
                    t.printStackTrace();
                }
            };
            messariAPI.getCoinMetrics(code).enqueue(callback);
        } else {
            // The cache is still fresh, so the stored metrics stay as they are and success is
            // reported.
            command.success();
        }
    }
}
