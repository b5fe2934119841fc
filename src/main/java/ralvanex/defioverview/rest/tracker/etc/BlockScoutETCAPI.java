/*
 * Fetches an Ethereum Classic address's native balance, token holdings and transaction list from
 * the BlockScout explorer, saves the results through EtcBlockScoutDao and records every attempt in
 * a request cache. Each public method first looks up a cache record keyed by the network name, an
 * underscore and the address. If that record is not obsolete, it reports success without any
 * network call. Otherwise it enqueues an asynchronous Retrofit call. The callback stores the data,
 * overwrites the cache record with the outcome and ends with command.success() or command.fail().
 * The token and transaction callbacks only store data when an address record already exists, and
 * getEthBalance is the only method here that creates one, so a balance fetch must succeed first.
 */
package ralvanex.defioverview.rest.tracker.etc;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmList;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutAddress;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutDao;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutToken;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutTx;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.explorer.BlockScoutBalance;
import ralvanex.defioverview.type.explorer.BlockScoutTokenBalance;
import ralvanex.defioverview.type.explorer.BlockScoutTransactions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Single shared client built around the Retrofit service; obtain it through getInstance.
 */
public class BlockScoutETCAPI {

    /**
     * Created on the first getInstance call and returned unchanged by later calls.
     */
    private static BlockScoutETCAPI blockScoutInstanceAPI;

    private Gson gson;
    private OkHttpClient.Builder httpClientBuilder;
    private IBlockScoutETCAPI blockScoutAPI;

    /**
     * Sent as the "module" and "action" query values; all three requests share the "account"
     * module and differ only in action.
     */
    private final String module = "account";
    private final String actionEthBalance = "eth_get_balance";
    private final String actionTokenBalance = "tokenlist";
    private final String actionTxList = "txlist";

    private BlockScoutETCAPI() {


        // BODY level logs full request and response bodies, including the queried address and the
        // returned balances.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder()
                .create();

        // The base URL ends in a slash, which Retrofit requires, so the relative "api" path in
        // IBlockScoutETCAPI resolves to ".../etc/mainnet/api".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://blockscout.com/etc/mainnet/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();

        blockScoutAPI = retrofit.create(IBlockScoutETCAPI.class);

    }

    public static BlockScoutETCAPI getInstance() {
        if (blockScoutInstanceAPI == null) {
            blockScoutInstanceAPI = new BlockScoutETCAPI();
        }

        return blockScoutInstanceAPI;
    }

    public void getEthBalance(final String address, final Command command) {

        // Returns the stored attempt for this request type and key, or null if the address was
        // never queried; the callbacks reuse its id so the record is overwritten rather than
        // duplicated.
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(
                RequestTypeEnum.BLOCKSCOUT_ETC_MAIN_BALANCE,
                NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address
        );

        // A recent cached request is still valid, skip the network call
        if (cachedRequest != null && !cachedRequest.isObsolete(RequestTypeEnum.BLOCKSCOUT_ETC_MAIN_BALANCE.getLimitInMs())) {
            command.success();
            return;
        }

        Callback<BlockScoutBalance> callback = new Callback<BlockScoutBalance>() {
            @Override
            public void onResponse(Call<BlockScoutBalance> call, Response<BlockScoutBalance> response) {
                // Serves as the attempt timestamp and, when no cached record exists, as the id of
                // the new cache record.
                long currentTs = Calendar.getInstance().getTimeInMillis();
                EtcBlockScoutAddress blockScoutAddress = EtcBlockScoutDao.findAddress(address);
                BlockScoutBalance blockScoutBalance = response.body();

                // The explorer reports errors in the body's error field or with a non-2xx status. In
                // that case the stored balance is left untouched and only the failed attempt is recorded.
                if (!response.isSuccessful() || (blockScoutBalance != null && blockScoutBalance.error != null && !blockScoutBalance.error.isEmpty())) {
                    // Failure record: reuses the old id, stores the HTTP status code (a 200 with
                    // an error field in the body stores 200), and keeps the previous last-success
                    // time, or 0 if the address never succeeded, so the failure does not count as
                    // a fresh success.
                    RequestCache requestCache = new RequestCache(
                            cachedRequest == null ? currentTs : cachedRequest.getId(),
                            RequestTypeEnum.BLOCKSCOUT_ETC_MAIN_BALANCE.getCode(),
                            NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address,
                            response.code(),
                            currentTs,
                            cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp()
                    );

                    RequestCacheDao.updateOrCreate(requestCache);

                    command.fail();

                    return;
                }

                // A successful response with an empty body stores "0x0", so the balance is always
                // kept as the explorer's hex string rather than left null.
                if (blockScoutAddress != null) {
                    blockScoutAddress.setEthBalance(blockScoutBalance != null ? blockScoutBalance.result : "0x0");
                } else {
                    // First fetch for this address: the display name defaults to the address
                    // itself and the timestamp marks when the record was created.
                    blockScoutAddress = new EtcBlockScoutAddress();
                    blockScoutAddress.setEthBalance(blockScoutBalance != null ? blockScoutBalance.result : "0x0");
                    blockScoutAddress.setName(address);
                    blockScoutAddress.setAddress(address);
                    blockScoutAddress.setTimestamp(currentTs);
                }

                EtcBlockScoutDao.updateOrCreateAddress(blockScoutAddress);

                // Success record: a null code and both timestamps set to now, so the obsolete
                // check restarts from this moment.
                RequestCache requestCache = new RequestCache(
                        cachedRequest == null ? currentTs : cachedRequest.getId(),
                        RequestTypeEnum.BLOCKSCOUT_ETC_MAIN_BALANCE.getCode(),
                        NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address,
                        null,
                        currentTs,
                        currentTs
                );

                RequestCacheDao.updateOrCreate(requestCache);

                command.success();
            }

            @Override
            public void onFailure(Call<BlockScoutBalance> call, Throwable t) {
                long currentTs = Calendar.getInstance().getTimeInMillis();
                // Reached on transport or conversion errors with no HTTP response; code 0
                // separates these from real HTTP status codes.
                RequestCache requestCache = new RequestCache(
                        cachedRequest == null ? currentTs : cachedRequest.getId(),
                        RequestTypeEnum.BLOCKSCOUT_ETC_MAIN_BALANCE.getCode(),
                        NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address,
                        0,
                        currentTs,
                        cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp()
                );

                RequestCacheDao.updateOrCreate(requestCache);

                command.fail();
                t.printStackTrace();
            }
        };

        // Asynchronous; the method returns right away and the command is only called from the
        // callback.
        blockScoutAPI.getBalance(module, actionEthBalance, address).enqueue(callback);
    }

    public void getTokenBalance(final String address, final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(
                RequestTypeEnum.BLOCKSCOUT_ETC_TOKEN_BALANCE,
                NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address
        );

        if (cachedRequest != null && !cachedRequest.isObsolete(RequestTypeEnum.BLOCKSCOUT_ETC_TOKEN_BALANCE.getLimitInMs())) {
            command.success();
            return;
        }

        Callback<BlockScoutTokenBalance<EtcBlockScoutToken>> callback = new Callback<BlockScoutTokenBalance<EtcBlockScoutToken>>() {
            @Override
            public void onResponse(
                    Call<BlockScoutTokenBalance<EtcBlockScoutToken>> call,
                    Response<BlockScoutTokenBalance<EtcBlockScoutToken>> response
            ) {
                long currentTs = Calendar.getInstance().getTimeInMillis();

                // A non-2xx response skips straight to the failure record below.
                if (response.isSuccessful()) {
                    EtcBlockScoutAddress blockScoutAddress = EtcBlockScoutDao.findAddress(address);
                    BlockScoutTokenBalance<EtcBlockScoutToken> blockScoutTokenBalance = response.body();

                    // Status above 0 is treated as the explorer's OK flag; without an existing
                    // address record the tokens have nowhere to attach, so the call fails even on
                    // HTTP 200.
                    if (
                            blockScoutTokenBalance != null
                                    && (blockScoutTokenBalance.status != null && blockScoutTokenBalance.status > 0)
                                    && blockScoutAddress != null
                    ) {
                        RealmList<EtcBlockScoutToken> tokens = new RealmList<>();

                        // Runs before the filtered list is attached, so the DAO's cleanup for this
                        // address happens before the replacement list is saved.
                        EtcBlockScoutDao.cleanupTokens(address);

                        // Keep only tokens with complete data and a non-zero balance
                        for (EtcBlockScoutToken token : blockScoutTokenBalance.result) {
                            // Only the exact string "0" is dropped: a token with balance "0" is
                            // skipped, while "00" or a null symbol fails or passes on its own
                            // terms (null symbol skipped, "00" kept).
                            if (
                                    token.getSymbol() != null && !token.getSymbol().isEmpty()
                                            && token.getDecimals() != null && !token.getDecimals().isEmpty()
                                            && token.getBalance() != null && !token.getBalance().isEmpty()
                                            && !token.getBalance().equals("0")
                            ) {
                                tokens.add(token);
                            }
                        }

                        // The filtered list replaces the address's token list, so a response whose
                        // tokens are all filtered out stores an empty list.
                        blockScoutAddress.setTokens(tokens);

                        EtcBlockScoutDao.updateOrCreateAddress(blockScoutAddress);

                        RequestCache requestCache = new RequestCache(
                                cachedRequest == null ? currentTs : cachedRequest.getId(),
                                RequestTypeEnum.BLOCKSCOUT_ETC_TOKEN_BALANCE.getCode(),
                                NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address,
                                null,
                                currentTs,
                                currentTs
                        );

                        RequestCacheDao.updateOrCreate(requestCache);

                        command.success();

                        return;
                    }
                }

                // Shared failure path for non-2xx status, null body, null or non-positive status,
                // or missing address record; response.code() is stored, so a 200 can appear here.
                RequestCache requestCache = new RequestCache(
                        cachedRequest == null ? currentTs : cachedRequest.getId(),
                        RequestTypeEnum.BLOCKSCOUT_ETC_TOKEN_BALANCE.getCode(),
                        NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address,
                        response.code(),
                        currentTs,
                        cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp()
                );

                RequestCacheDao.updateOrCreate(requestCache);

                command.fail();
                Log.e("ERROR", response.toString());
            }

            @Override
            public void onFailure(Call<BlockScoutTokenBalance<EtcBlockScoutToken>> call, Throwable t) {
                long currentTs = Calendar.getInstance().getTimeInMillis();

                RequestCache requestCache = new RequestCache(
                        cachedRequest == null ? currentTs : cachedRequest.getId(),
                        RequestTypeEnum.BLOCKSCOUT_ETC_TOKEN_BALANCE.getCode(),
                        NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address,
                        0,
                        currentTs,
                        cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp()
                );

                RequestCacheDao.updateOrCreate(requestCache);

                command.fail();
                t.printStackTrace();
            }
        };

        blockScoutAPI.getTokenBalance(module, actionTokenBalance, address).enqueue(callback);
    }

    public void getTransactions(final String address, final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(
                RequestTypeEnum.BLOCKSCOUT_ETC_TRANSACTION,
                NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address
        );

        // Same freshness rule as the other fetches, using the limit for the transaction request
        // type.
        if (cachedRequest != null && !cachedRequest.isObsolete(RequestTypeEnum.BLOCKSCOUT_ETC_TRANSACTION.getLimitInMs())) {
            command.success();
            return;
        }

        Callback<BlockScoutTransactions<EtcBlockScoutTx>> callback = new Callback<BlockScoutTransactions<EtcBlockScoutTx>>() {
            @Override
            public void onResponse(Call<BlockScoutTransactions<EtcBlockScoutTx>> call, Response<BlockScoutTransactions<EtcBlockScoutTx>> response) {
                long currentTs = Calendar.getInstance().getTimeInMillis();
                if (response.isSuccessful()) {
                    EtcBlockScoutAddress blockScoutAddress = EtcBlockScoutDao.findAddress(address);
                    BlockScoutTransactions<EtcBlockScoutTx> blockScoutTransactions = response.body();

                    if (
                            blockScoutTransactions != null
                                    && (blockScoutTransactions.status != null && blockScoutTransactions.status > 0)
                                    && blockScoutAddress != null
                    ) {
                        // Called before the new list is set, so the cleanup runs before the
                        // replacement transactions are saved.
                        EtcBlockScoutDao.cleanupTransactions(address);

                        // Unlike tokens, the result list is stored unfiltered, in the order the
                        // explorer returned it.
                        blockScoutAddress.setTransactions(blockScoutTransactions.result);

                        EtcBlockScoutDao.updateOrCreateAddress(blockScoutAddress);

                        RequestCache requestCache = new RequestCache(
                                cachedRequest == null ? currentTs : cachedRequest.getId(),
                                RequestTypeEnum.BLOCKSCOUT_ETC_TRANSACTION.getCode(),
                                NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address,
                                null,
                                currentTs,
                                currentTs
                        );

                        RequestCacheDao.updateOrCreate(requestCache);

                        command.success();

                        return;
                    }
                }
                // Reached when the response was not successful or the body check above failed, so
                // the stored code may be a 200.
                RequestCache requestCache = new RequestCache(
                        cachedRequest == null ? currentTs : cachedRequest.getId(),
                        RequestTypeEnum.BLOCKSCOUT_ETC_TRANSACTION.getCode(),
                        NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address,
                        response.code(),
                        currentTs,
                        cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp()
                );

                RequestCacheDao.updateOrCreate(requestCache);

                command.fail();
                Log.e("ERROR", response.toString());
            }

            @Override
            public void onFailure(Call<BlockScoutTransactions<EtcBlockScoutTx>> call, Throwable t) {
                long currentTs = Calendar.getInstance().getTimeInMillis();
                // Transport-level failure: code 0 and the last-success time carried over, exactly
                // as in the other two fetches.
                RequestCache requestCache = new RequestCache(
                        cachedRequest == null ? currentTs : cachedRequest.getId(),
                        RequestTypeEnum.BLOCKSCOUT_ETC_TRANSACTION.getCode(),
                        NetworkEnum.ETHEREUM_CLASSIC.getName() + "_" + address,
                        0,
                        currentTs,
                        cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp()
                );

                RequestCacheDao.updateOrCreate(requestCache);

                command.fail();
                t.printStackTrace();
            }
        };

        // "desc" is passed as the sort query value, so the list is requested newest first.
        blockScoutAPI.getTransactions(module, actionTxList, address, "desc").enqueue(callback);
    }
}
