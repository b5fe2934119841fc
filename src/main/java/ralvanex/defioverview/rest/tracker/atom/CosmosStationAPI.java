/*
 * Fetches Cosmos account balances and transaction lists over REST and stores them as AtomAddress
 * records through AtomDao, reporting each outcome to a Command. Both public methods first look up
 * a RequestCache entry keyed by the network name, an underscore and the address; while that entry
 * is fresh they report success at once and send no request. Otherwise they enqueue an asynchronous
 * Retrofit call whose callback writes the data, rewrites the cache entry with the outcome, and
 * calls success or fail exactly once. getTransactions only stores data for an address AtomDao
 * already holds, so a successful getAtomBalance for that address has to come first.
 */
package ralvanex.defioverview.rest.tracker.atom;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.tracker.atom.AtomAddress;
import ralvanex.defioverview.model.tracker.atom.AtomDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.explorer.AtomTrackerBalance;
import ralvanex.defioverview.type.explorer.AtomTrackerTransaction;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CosmosStationAPI {
    private Gson gson;
    private OkHttpClient.Builder httpClientBuilder;

    private ICosmosStationAPI trackerCosmosAPI;

    /**
     * Built lazily by getInstance and shared afterwards; because the constructor is private,
     * getInstance is the only way to obtain one.
     */
    private static CosmosStationAPI trackerAtomInstanceAPI;

    /**
     * The first call builds the Retrofit client, and later calls return that same instance.
     */
    public static CosmosStationAPI getInstance() {
        if (trackerAtomInstanceAPI == null) {
            trackerAtomInstanceAPI = new CosmosStationAPI();
        }
        return trackerAtomInstanceAPI;
    }

    /**
     * Wires OkHttp, Gson and Retrofit together once, so every call made through trackerCosmosAPI
     * shares one client configuration.
     */
    private CosmosStationAPI() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At BODY level, the interceptor logs the headers and bodies of every request and
        // response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The RestConstantUtils timeout values are read as seconds because of the TimeUnit passed
        // with them.
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS).readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS).writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder().create();

        // Retrofit requires the base URL to end in a slash; the endpoint paths in
        // ICosmosStationAPI are resolved relative to it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.cosmoscan.net/").addConverterFactory(GsonConverterFactory.create(gson)).callFactory(httpClientBuilder.build()).build();

        trackerCosmosAPI = retrofit.create(ICosmosStationAPI.class);
    }

    /**
     * Refreshes the balance fields of the stored AtomAddress for the address, or creates that
     * record, unless a fresh cached request makes the fetch unnecessary.
     */
    public void getAtomBalance(final String address, final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COSMOSTATION_MAIN_BALANCE, NetworkEnum.COSMOS.getName() + "_" + address);
        // A null entry means this key was never requested; an existing entry only triggers a new
        // request once isObsolete reports it past the limit for COSMOSTATION_MAIN_BALANCE.
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COSMOSTATION_MAIN_BALANCE.getLimitInMs())) {
            Callback<AtomTrackerBalance> atomBalanceCallback = new Callback<AtomTrackerBalance>() {
                @Override
                public void onResponse(Call<AtomTrackerBalance> call, Response<AtomTrackerBalance> response) {
                    // The time is read once, so the new address record and the cache entry carry
                    // the same value.
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    // Only an exact 200 with a body counts; any other 2xx status takes the failure
                    // path below, with that status recorded.
                    if (response.isSuccessful() && response.body() != null && 200 == response.code()) {
                        AtomAddress atomAddress = AtomDao.findAddress(address);
                        AtomTrackerBalance atomTrackerBalance = response.body();
                        // A first-time address gets its own address string as its name.
                        if (atomAddress == null) {
                            atomAddress = new AtomAddress();
                            atomAddress.setName(address);
                            atomAddress.setAddress(address);
                            atomAddress.setTimestamp(timestamp);
                        }
                        // Each missing amount is stored as the string "0"; a present amount is
                        // stored via toString.
                        atomAddress.setBalance(atomTrackerBalance.balance == null ? "0" : atomTrackerBalance.balance.toString());
                        atomAddress.setStakeBalance(atomTrackerBalance.delegated == null ? "0" : atomTrackerBalance.delegated.toString());
                        atomAddress.setUnstakeBalance(atomTrackerBalance.unbonding == null ? "0" : atomTrackerBalance.unbonding.toString());
                        atomAddress.setRewardBalance(atomTrackerBalance.reward == null ? "0" : atomTrackerBalance.reward.toString());
                        AtomDao.updateOrCreateAddress(atomAddress);
                        // On success the existing id is reused, or the current time becomes the id
                        // of a new entry; the null error code and the two equal timestamps mark
                        // the attempt as successful.
                        RequestCache cachedRequest1 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.COSMOSTATION_MAIN_BALANCE.getCode(), NetworkEnum.COSMOS.getName() + "_" + address, null, timestamp, timestamp);
                        RequestCacheDao.updateOrCreate(cachedRequest1);
                        command.success();
                        return;
                    }
                    // Records the HTTP status as the error code while carrying over the previous
                    // last-success time, which is 0 if there was no entry, so stored data stays
                    // dated by its last real refresh.
                    RequestCache cachedRequest2 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.COSMOSTATION_MAIN_BALANCE.getCode(), NetworkEnum.COSMOS.getName() + "_" + address, response.code(), timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(cachedRequest2);
                    command.fail();
                }

                @Override
                public void onFailure(Call<AtomTrackerBalance> call, Throwable t) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    // For a transport-level failure, 0 is recorded in place of an HTTP status.
                    RequestCache cachedRequest1 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.COSMOSTATION_MAIN_BALANCE.getCode(), NetworkEnum.COSMOS.getName() + "_" + address, 0, timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(cachedRequest1);
                    command.fail();
                    t.printStackTrace();
                }
            };
            // The command is called later from the callback, not before this method returns.
            trackerCosmosAPI.getBalance(address).enqueue(atomBalanceCallback);
        } else {
            // When the entry is still fresh, the stored data is left untouched and the caller is
            // told it succeeded.
            command.success();
        }
    }

    /**
     * Replaces the stored transaction list of an already-known address, subject to the same cache
     * rules as getAtomBalance.
     */
    public void getTransactions(final String address, final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.COSMOSTATION_TRANSACTION, NetworkEnum.COSMOS.getName() + "_" + address);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.COSMOSTATION_TRANSACTION.getLimitInMs())) {
            Callback<AtomTrackerTransaction> atomTransactionCallback = new Callback<AtomTrackerTransaction>() {
                @Override
                public void onResponse(Call<AtomTrackerTransaction> call, Response<AtomTrackerTransaction> response) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        AtomAddress atomAddress = AtomDao.findAddress(address);
                        AtomTrackerTransaction atomTrackerTransactions = response.body();
                        // If AtomDao has no record for the address, nothing is created here, and
                        // the call falls through to the failure path even on HTTP 200.
                        if (atomTrackerTransactions != null && atomTrackerTransactions.items != null && atomAddress != null) {
                            // cleanupTransactions runs for the address before the fetched items
                            // replace the address's list as a whole; nothing is merged.
                            AtomDao.cleanupTransactions(address);
                            atomAddress.setTransactions(atomTrackerTransactions.items);
                            AtomDao.updateOrCreateAddress(atomAddress);
                            RequestCache cachedRequest1 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.COSMOSTATION_TRANSACTION.getCode(), NetworkEnum.COSMOS.getName() + "_" + address, null, timestamp, timestamp);
                            RequestCacheDao.updateOrCreate(cachedRequest1);
                            command.success();
                            return;
                        }
                    }
                    // Reached for a non-2xx status, a missing body or items, or an unknown
                    // address; the status code is stored as the error code.
                    RequestCache cachedRequest2 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.COSMOSTATION_TRANSACTION.getCode(), NetworkEnum.COSMOS.getName() + "_" + address, response.code(), timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(cachedRequest2);
                    command.fail();
                }

                @Override
                public void onFailure(Call<AtomTrackerTransaction> call, Throwable t) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    // Transport failures store 0 as the error code and keep the previous
                    // last-success time.
                    RequestCache cachedRequest1 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.COSMOSTATION_TRANSACTION.getCode(), NetworkEnum.COSMOS.getName() + "_" + address, 0, timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(cachedRequest1);
                    command.fail();
                    t.printStackTrace();
                }
            };
            trackerCosmosAPI.getTransactions(address).enqueue(atomTransactionCallback);
        } else {
            command.success();
        }
    }
}
