/*
 * Fetches rankings, total-value-locked histories and current per-chain values from a remote API
 * through Retrofit, stores each result through DAO classes and reports back through a Command.
 * Each fetch first looks up a RequestCache entry for its request type, and for histories its
 * chain. It calls the network only when there is no entry or the entry is older than that type's
 * limit; otherwise it reports success at once. A successful response rewrites the entry with the
 * current time, while error statuses and transport failures go to RequestUtils.failedRequest.
 * Market data is not downloaded: it is computed from the stored rankings after getProjects has
 * refreshed them.
 */
package ralvanex.defioverview.rest.defi.llama;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaMarket;
import ralvanex.defioverview.model.llama.DefiLlamaRank;
import ralvanex.defioverview.model.llama.DefiLlamaTvl;
import ralvanex.defioverview.model.llama.DefiLlamaTvlCurrent;
import ralvanex.defioverview.model.llama.DefiLlamaTvlDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.utils.RequestUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefiLlamaAPI {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static DefiLlamaAPI defiLlamaInstanceAPI;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;

    private IDefiLlamaAPI defiLlamaAPI;

    public static DefiLlamaAPI getInstance() {
        if (defiLlamaInstanceAPI == null) {
            defiLlamaInstanceAPI = new DefiLlamaAPI();
        }
        return defiLlamaInstanceAPI;
    }

    /**
     * Builds one OkHttp client that logs full request and response bodies and uses the shared
     * timeouts in seconds, plus one Retrofit service bound to the fixed base URL; every fetch
     * method reuses that service.
     */
    private DefiLlamaAPI() {
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(logLevel);

        httpClientBuilder = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS).readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS).writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder().create();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.llama.fi/").addConverterFactory(GsonConverterFactory.create(gson)).callFactory(httpClientBuilder.build()).build();

        defiLlamaAPI = retrofit.create(IDefiLlamaAPI.class);
    }

    //RANKINGS
    public void getProjects(final Command command) {

        // A null chain key selects the single global cache entry for rankings.
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.DEFI_LLAMA_RANK, null);
        // Refetch when nothing is cached yet or the entry is older than the ranking limit in
        // milliseconds.
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.DEFI_LLAMA_RANK.getLimitInMs())) {
            Callback<List<DefiLlamaRank>> callback = new Callback<List<DefiLlamaRank>>() {
                @Override
                public void onResponse(Call<List<DefiLlamaRank>> call, Response<List<DefiLlamaRank>> response) {
                    long now = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        List<DefiLlamaRank> ranks = response.body();

                        // Old ranks are cleared only when the reply has rows, so a null or empty
                        // body does not trigger the delete.
                        if (ranks != null && !ranks.isEmpty()) {
                            DefiLlamaDao.deleteAllRanks();
                        }

                        DefiLlamaDao.updateOrCreateRank(ranks);

                        // Reusing the existing entry's id lets updateOrCreate overwrite it; on the
                        // first fetch the current time serves as the new id. Both timestamps are
                        // set to now.
                        RequestCache newCachedRequest = new RequestCache((cachedRequest == null ? now : cachedRequest.getId()), RequestTypeEnum.DEFI_LLAMA_RANK.getCode(), null, null, now, now);
                        RequestCacheDao.updateOrCreate(newCachedRequest);

                        command.success();
                    } else {
                        // An HTTP error is passed on with its status code; the transport-failure
                        // path below passes the throwable and 0 instead.
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.DEFI_LLAMA_RANK, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<DefiLlamaRank>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.DEFI_LLAMA_RANK, null, 0);
                }
            };
            // The service method is typed with RealmList, so the List-typed callback is cast
            // through the raw Callback type to fit; the body is only read as a List.
            defiLlamaAPI.getProjects().enqueue((Callback<RealmList<DefiLlamaRank>>) (Callback) callback);
        } else {
            // A fresh cache entry means the stored ranks are used as they are, with no network
            // call.
            command.success();
        }
    }

    //MARKET DATA
    public void getMarketData(final Command command) {

        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.DEFI_LLAMA_MAKETDATA, null);
        // Market data has its own freshness limit, separate from the ranking limit.
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.DEFI_LLAMA_MAKETDATA.getLimitInMs())) {
            // Runs after the ranking step completes, so totals are computed from the ranks
            // getProjects has just stored or found still fresh.
            Command callback = new Command() {
                @Override
                public void success() {
                    List<DefiLlamaRank> ranks = DefiLlamaDao.getRanks(null);
                    // With no stored ranks nothing is deleted or written, but the caller is still
                    // told success.
                    if (!ranks.isEmpty()) {
                        DefiLlamaDao.deleteAllMarketData();

                        // Sums TVL per category. For example, ranks (null, 5), (null, 3),
                        // ("chains", 7) and ("Dexes", 10) give Others=8, chain=7 and Dexes=10.
                        Map<String, Double> tvls = new HashMap<>();
                        for (DefiLlamaRank rank : ranks) {
                            String group;
                            if (rank.getCategory() == null) {
                                group = "Others";
                            } else if ("chains".equals(rank.getCategory())) {
                                group = "chain";
                            } else {
                                group = rank.getCategory();
                            }

                            if (tvls.containsKey(group)) {
                                tvls.put(group, tvls.get(group) + rank.getTvl());
                            } else {
                                tvls.put(group, rank.getTvl());
                            }
                        }
                        List<DefiLlamaMarket> marketDatas = new ArrayList<>();

                        // All market rows from one run share this timestamp.
                        long now = new Date().getTime();

                        for (String group : tvls.keySet()) {
                            marketDatas.add(new DefiLlamaMarket(group, tvls.get(group), now));
                        }

                        DefiLlamaDao.updateOrCreateMarketData(marketDatas);
                    }
                    command.success();
                }

                @Override
                public void fail() {
                    // A failed ranking step is reported as a market-data failure with no throwable
                    // and status 0.
                    RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.DEFI_LLAMA_MAKETDATA, null, 0);
                }
            };
            // Goes through the ranking cache, so this may finish without any network call.
            getProjects(callback);
        } else {
            command.success();
        }
    }

    //TVLs
    public void getTvlAll(Command command) {
        // A null chain selects the all-chains history and its own cache entry.
        getTvl(command, null);
    }

    public void getTvl(Command command, final String chain) {

        // The cache is keyed by chain, so each chain's history, and the all-chains one, expires on
        // its own.
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.DEFI_LLAMA_TVL, chain);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.DEFI_LLAMA_TVL.getLimitInMs())) {
            Callback<RealmList<DefiLlamaTvl>> callback = new Callback<RealmList<DefiLlamaTvl>>() {
                @Override
                public void onResponse(Call<RealmList<DefiLlamaTvl>> call, Response<RealmList<DefiLlamaTvl>> response) {
                    long now = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        RealmList<DefiLlamaTvl> tvls = response.body();

                        //set an other key !
                        for (DefiLlamaTvl tvl : tvls) {
                            // The key is built before the date is scaled, so it holds the raw
                            // value. Chain "A" with date 1600000000 gives key "A_1600000000" and a
                            // stored date of 1600000000000. With a null chain the key is
                            // "null_1600000000".
                            tvl.setKey(chain + "_" + tvl.getDate());
                            tvl.setChain(chain);
                            // Multiplying by 1000 turns seconds into milliseconds, the same unit
                            // as the Calendar timestamps used for the cache.
                            tvl.setDate(tvl.getDate() * 1000L);
                        }

                        // No delete runs first, unlike rankings; rows are handed straight to
                        // updateOrCreate.
                        DefiLlamaTvlDao.updateOrCreate(tvls);

                        RequestCache newCachedRequest = new RequestCache((cachedRequest == null ? now : cachedRequest.getId()), RequestTypeEnum.DEFI_LLAMA_TVL.getCode(), chain, null, now, now);
                        RequestCacheDao.updateOrCreate(newCachedRequest);

                        command.success();
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.DEFI_LLAMA_TVL, chain, response.code());
                    }
                }

                @Override
                public void onFailure(Call<RealmList<DefiLlamaTvl>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.DEFI_LLAMA_TVL, chain, 0);
                }
            };
            // The chain decides which endpoint is called; both share the same callback and cache
            // entry.
            if (chain != null) {
                defiLlamaAPI.getTvlPerChain(chain).enqueue(callback);
            } else {
                defiLlamaAPI.getTvl().enqueue(callback);
            }
        } else {
            command.success();
        }
    }

    //CURRENT TVL
    public void getCurrentTvlPerChain(Command command) {
        // One global entry (null key) tracks freshness for the current per-chain values.
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.DEFI_LLAMA_CURRENT_TVL, null);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.DEFI_LLAMA_CURRENT_TVL.getLimitInMs())) {
            Callback<List<DefiLlamaTvlCurrent>> callback = new Callback<List<DefiLlamaTvlCurrent>>() {
                @Override
                public void onResponse(Call<List<DefiLlamaTvlCurrent>> call, Response<List<DefiLlamaTvlCurrent>> response) {
                    long now = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        List<DefiLlamaTvlCurrent> currentTvls = response.body();

                        // Same guard as rankings: stored values are cleared only when the reply
                        // has rows.
                        if (currentTvls != null && !currentTvls.isEmpty()) {
                            DefiLlamaTvlDao.deleteCurrentTvls();
                        }

                        DefiLlamaTvlDao.updateOrCreateCurrentTvls(currentTvls);

                        RequestCache newCachedRequest = new RequestCache((cachedRequest == null ? now : cachedRequest.getId()), RequestTypeEnum.DEFI_LLAMA_CURRENT_TVL.getCode(), null, null, now, now);
                        RequestCacheDao.updateOrCreate(newCachedRequest);

                        command.success();
                    } else {
                        RequestUtils.failedRequest(command, null, cachedRequest, RequestTypeEnum.DEFI_LLAMA_CURRENT_TVL, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<List<DefiLlamaTvlCurrent>> call, Throwable t) {
                    RequestUtils.failedRequest(command, t, cachedRequest, RequestTypeEnum.DEFI_LLAMA_CURRENT_TVL, null, 0);
                }
            };
            // Same raw-type cast as for rankings, because the service method is typed with
            // RealmList.
            defiLlamaAPI.getCurrentTvlForChains().enqueue((Callback<RealmList<DefiLlamaTvlCurrent>>) (Callback) callback);
        } else {
            command.success();
        }
    }
}
