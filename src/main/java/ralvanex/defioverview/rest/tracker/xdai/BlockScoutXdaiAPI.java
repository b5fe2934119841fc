/*
 * Fetches an address's native xDai balance, token balances and transaction list from the
 * BlockScout xDai explorer and stores them through XdaiBlockScoutDao, with a per-request cache
 * that decides whether the network is used at all. Each public method looks up a RequestCache
 * keyed by request type plus the xDai network name, an underscore and the address. If that entry
 * is absent or older than the type's limit, the method enqueues an asynchronous Retrofit call;
 * otherwise it reports success at once. The callbacks write results to the database, rewrite the
 * cache entry with a status code and timestamps, then call command.success() or command.fail().
 * Only getBalance creates the address record, and the token and transaction callbacks fail when no
 * record exists, so a balance fetch must have stored the address before those two can save
 * anything.
 */
package ralvanex.defioverview.rest.tracker.xdai;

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
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutAddress;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutToken;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutTx;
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
 * A single lazily created instance holds the one Retrofit client that all three fetch methods
 * share.
 */
public class BlockScoutXdaiAPI {

    /**
     * Set on the first getInstance call and reused by every later caller.
     */
    private static BlockScoutXdaiAPI blockScoutInstanceAPI;
    /**
     * Retrofit-generated implementation of IBlockScoutXdaiAPI, built once in the constructor;
     * every request goes through it.
     */
    private IBlockScoutXdaiAPI blockScoutAPI;
    /**
     * Kept after construction, though its client is built only once and handed to Retrofit as the
     * call factory.
     */
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;


    // Constants BlockScout xdai
    private final String module = "account";
    /**
     * Sent as the "action" query parameter, while module "account" is sent with all three
     * requests; these values choose which explorer query the shared "api" path answers.
     */
    private final String actionEthBalance = "eth_get_balance";
    private final String actionTokenBalance = "tokenlist";
    private final String actionTxList = "txlist";


    // Constructors
    private BlockScoutXdaiAPI() {
        // BODY level logs full request and response bodies for every call through this client.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Timeout constants are read as seconds because TimeUnit.SECONDS is passed with each.
        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);
        this.gson = new GsonBuilder().create();
        // The base URL ends in a slash, so Retrofit resolves each interface's relative "api" path
        // beneath .../poa/xdai/, with the arguments appended as query parameters.
        this.blockScoutAPI = new Retrofit.Builder()
                .baseUrl("https://blockscout.com/poa/xdai/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(this.httpClientBuilder.build())
                .build()
                .create(IBlockScoutXdaiAPI.class);
    }


    // Getters
    public static BlockScoutXdaiAPI getInstance() {
        // Construction happens only on the first call; later calls return the same object.
        if (blockScoutInstanceAPI == null) {
            blockScoutInstanceAPI = new BlockScoutXdaiAPI();
        }
        return blockScoutInstanceAPI;
    }


    // Methods
    public void getBalance(final String address, final Command command) {
        /*
         * In this call we try to get the main xDai balance for a given address
         * */
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.BLOCKSCOUT_XDAI_MAIN_BALANCE, NetworkEnum.XDAI.getName() + "_" + address);
        // Assigned only on a cache miss, below; on a fresh cache hit no callback is built and no
        // request is sent.
        Callback<BlockScoutBalance> blockScoutBalanceCallback = null;

        //check cache
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.BLOCKSCOUT_XDAI_MAIN_BALANCE.getLimitInMs())) {
            // Runs asynchronously after enqueue and captures the cachedRequest found at lookup
            // time, so that entry's id and last-success time are what each branch reuses.
            blockScoutBalanceCallback = new Callback<BlockScoutBalance>() {
                @Override
                public void onResponse(Call<BlockScoutBalance> call, Response<BlockScoutBalance> response) {
                    // A single timestamp per response serves as the new cache id when none
                    // existed, as the attempt time and, on success, as the last-success time.
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    // True for HTTP 2xx codes; a 2xx body can still carry an explorer error,
                    // checked next.
                    if (response.isSuccessful()) {
                        XdaiBlockScoutAddress addressDB = XdaiBlockScoutDao.findAddress(address);
                        BlockScoutBalance balance = response.body();
                        // A non-empty error field in a 2xx body counts as failure: the cache
                        // stores the HTTP code and keeps the previous last-success time (0 if
                        // there was none), and the stored balance is left unchanged.
                        if (balance != null && balance.error != null && !balance.error.isEmpty()) {
                            //POA Service error
                            RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_XDAI_MAIN_BALANCE.getCode(),
                                    NetworkEnum.XDAI.getName() + "_" + address,
                                    response.code(),
                                    timestamp,
                                    cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp()
                            );
                            RequestCacheDao.updateOrCreate(requestCache);
                            command.fail();
                        } else {
                            // A null body is stored as balance "0x0" rather than failing.
                            if (addressDB != null) {
                                addressDB.setEthBalance(balance != null ? balance.result : "0x0");
                            } else {
                                // A first-seen address gets a new record whose name is the address
                                // itself; its timestamp is set only here, at creation.
                                addressDB = new XdaiBlockScoutAddress();
                                addressDB.setEthBalance(balance != null ? balance.result : "0x0");
                                addressDB.setName(address);
                                addressDB.setAddress(address);
                                addressDB.setTimestamp(timestamp);
                            }

                            // This record is what the token and transaction fetches later look up,
                            // which is why they depend on this call.
                            XdaiBlockScoutDao.updateOrCreateAddress(addressDB);

                            // A null status code with both timestamps set to now marks success, so
                            // further calls for this address skip the network until the type's
                            // limit passes.
                            RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_XDAI_MAIN_BALANCE.getCode(),
                                    NetworkEnum.XDAI.getName() + "_" + address,
                                    null,
                                    timestamp,
                                    timestamp
                            );
                            RequestCacheDao.updateOrCreate(requestCache);

                            command.success();
                        }
                    } else {
                        // Non-2xx response: the HTTP code is recorded and the last-success time
                        // carried over, so cache age keeps counting from the last attempt.
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                RequestTypeEnum.BLOCKSCOUT_XDAI_MAIN_BALANCE.getCode(),
                                NetworkEnum.XDAI.getName() + "_" + address,
                                response.code(),
                                timestamp,
                                cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp()
                        );
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.fail();
                    }
                }

                @Override
                public void onFailure(Call<BlockScoutBalance> call, Throwable throwable) {
                    // onFailure covers requests that got no usable response, such as network
                    // errors or a body that could not be parsed.
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    // Status 0 marks a failure without an HTTP response, unlike the real codes
                    // stored in onResponse.
                    RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                            RequestTypeEnum.BLOCKSCOUT_XDAI_MAIN_BALANCE.getCode(),
                            NetworkEnum.XDAI.getName() + "_" + address,
                            0,
                            timestamp,
                            cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp()
                    );
                    RequestCacheDao.updateOrCreate(requestCache);
                    command.fail();
                    // The command is notified before the stack trace is printed, so callers are
                    // not held up by logging.
                    throwable.printStackTrace();
                }
            };

            // enqueue returns at once; the outcome arrives only through the callback, so
            // getBalance returns before any data is stored.
            Call<BlockScoutBalance> callGetBalance = this.blockScoutAPI.getBalance(module, actionEthBalance, address);
            callGetBalance.enqueue(blockScoutBalanceCallback);
        } else {
            // A fresh cache entry means stored data is recent enough, so the command succeeds with
            // no request.
            command.success();
        }
    }


    /**
     * Replaces the stored token list for an address with the explorer's tokenlist result, keeping
     * only entries with a symbol, decimals and a non-zero balance; cache handling follows the same
     * pattern as getBalance.
     */
    public void getTokenBalance(final String address, final Command command) {
        /*
         * In this call we try to get XdaiBlockScoutToken balance for a given address
         * */
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.BLOCKSCOUT_XDAI_TOKEN_BALANCE, NetworkEnum.XDAI.getName() + "_" + address);
        Callback<BlockScoutTokenBalance<XdaiBlockScoutToken>> tokenBlockScoutBalanceCallback = null;

        //check cache
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.BLOCKSCOUT_XDAI_TOKEN_BALANCE.getLimitInMs())) {
            tokenBlockScoutBalanceCallback = new Callback<BlockScoutTokenBalance<XdaiBlockScoutToken>>() {
                @Override
                public void onResponse(Call<BlockScoutTokenBalance<XdaiBlockScoutToken>> call, Response<BlockScoutTokenBalance<XdaiBlockScoutToken>> response) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        XdaiBlockScoutAddress blockScoutAddress = XdaiBlockScoutDao.findAddress(address);
                        BlockScoutTokenBalance<XdaiBlockScoutToken> balance = response.body();
                        // Requires a positive status and an existing address record; a 2xx
                        // response that misses either is still stored as a failure, with that 2xx
                        // code in the cache.
                        if (balance != null && (balance.status != null && balance.status > 0) && blockScoutAddress != null) {
                            // Built fresh so only tokens that pass the filter are attached; the
                            // old tokens are removed by cleanupTokens first.
                            RealmList<XdaiBlockScoutToken> xdaiBlockScoutTokens = new RealmList<>();

                            // Get cleanup the Tokens
                            XdaiBlockScoutDao.cleanupTokens(address);

                            // The balance check compares text, so only the exact string "0" is
                            // dropped: a token with symbol "X", decimals "18" and balance "0" is
                            // skipped, while balance "00" would be kept.
                            for (XdaiBlockScoutToken token : balance.result) {
                                if (token.getSymbol() != null && !token.getSymbol().isEmpty() && token.getDecimals() != null &&
                                        !token.getDecimals().isEmpty() && token.getBalance() != null && !token.getBalance().isEmpty()
                                        && !token.getBalance().equals("0")) {
                                    xdaiBlockScoutTokens.add(token);
                                }
                            }

                            // Update Tokens
                            blockScoutAddress.setTokens(xdaiBlockScoutTokens);

                            // Commit changes
                            XdaiBlockScoutDao.updateOrCreateAddress(blockScoutAddress);

                            // Update Requests Cache
                            RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_XDAI_TOKEN_BALANCE.getCode(),
                                    NetworkEnum.XDAI.getName() + "_" + address,
                                    null,
                                    timestamp,
                                    timestamp
                            );
                            // Written only after the address commit, so the cache records success
                            // only once the tokens are saved.
                            RequestCacheDao.updateOrCreate(requestCache);
                            command.success();
                        } else {
                            // Reached on a 2xx response with a non-positive or missing status, a
                            // null body, or no stored address record.
                            RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_XDAI_TOKEN_BALANCE.getCode(),
                                    NetworkEnum.XDAI.getName() + "_" + address,
                                    response.code(),
                                    timestamp,
                                    cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp()
                            );
                            RequestCacheDao.updateOrCreate(requestCache);
                            command.fail();
                            // Logs the response summary, not the body; the body is visible through
                            // the interceptor's BODY logging.
                            Log.e("ERROR", response.toString());
                        }
                    } else {
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                RequestTypeEnum.BLOCKSCOUT_XDAI_TOKEN_BALANCE.getCode(),
                                NetworkEnum.XDAI.getName() + "_" + address,
                                response.code(),
                                timestamp,
                                cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp()
                        );
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.fail();
                        Log.e("ERROR", response.toString());
                    }
                }

                @Override
                public void onFailure(Call<BlockScoutTokenBalance<XdaiBlockScoutToken>> call, Throwable throwable) {
                    // Same failure record as getBalance's onFailure: status 0 and the earlier
                    // last-success time kept.
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                            RequestTypeEnum.BLOCKSCOUT_XDAI_TOKEN_BALANCE.getCode(),
                            NetworkEnum.XDAI.getName() + "_" + address,
                            0,
                            timestamp,
                            cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp()
                    );
                    RequestCacheDao.updateOrCreate(requestCache);
                    command.fail();
                    throwable.printStackTrace();
                }
            };

            // The request is sent asynchronously, and the command is notified only from the
            // callback.
            Call<BlockScoutTokenBalance<XdaiBlockScoutToken>> callGetTokenBalance = this.blockScoutAPI.getTokenBalance(module, actionTokenBalance, address);
            callGetTokenBalance.enqueue(tokenBlockScoutBalanceCallback);
        } else {
            // A fresh cache entry skips the request and reports success straight away.
            command.success();
        }
    }

    /**
     * Replaces the stored transactions for an address with the explorer's txlist result, requested
     * newest first; it needs the address record that getBalance creates and follows the same cache
     * rules.
     */
    public void getTransactions(final String address, final Command command) {
        /*
         * In this call we try to get XdaiBlockScoutTx for a given address
         * */
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.BLOCKSCOUT_XDAI_TRANSACTION, NetworkEnum.XDAI.getName() + "_" + address);
        Callback<BlockScoutTransactions<XdaiBlockScoutTx>> txListCallback = null;

        //check cache
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.BLOCKSCOUT_XDAI_TRANSACTION.getLimitInMs())) {
            txListCallback = new Callback<BlockScoutTransactions<XdaiBlockScoutTx>>() {
                @Override
                public void onResponse(Call<BlockScoutTransactions<XdaiBlockScoutTx>> call, Response<BlockScoutTransactions<XdaiBlockScoutTx>> response) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        XdaiBlockScoutAddress blockScoutAddress = XdaiBlockScoutDao.findAddress(address);
                        BlockScoutTransactions<XdaiBlockScoutTx> txs = response.body();
                        // Same gate as the token fetch: positive status, non-null body and a
                        // stored address record.
                        if (txs != null && (txs.status != null && txs.status > 0) && blockScoutAddress != null) {

                            // Get cleanup the Txs
                            XdaiBlockScoutDao.cleanupTransactions(address);
                            // Unlike tokens, the result list is attached unfiltered after
                            // cleanupTransactions clears the earlier set.
                            blockScoutAddress.setTransactions(txs.result);

                            // Commit
                            XdaiBlockScoutDao.updateOrCreateAddress(blockScoutAddress);

                            // Update Requests Cache
                            RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_XDAI_TRANSACTION.getCode(),
                                    NetworkEnum.XDAI.getName() + "_" + address,
                                    null,
                                    timestamp,
                                    timestamp
                            );
                            // The success entry sets both timestamps to now, so repeat calls
                            // within the limit return from cache.
                            RequestCacheDao.updateOrCreate(requestCache);
                            command.success();
                        } else {
                            // This failure branch stores the 2xx HTTP code even though the fetch
                            // is counted as failed.
                            RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_XDAI_TRANSACTION.getCode(),
                                    NetworkEnum.XDAI.getName() + "_" + address,
                                    response.code(),
                                    timestamp,
                                    cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp()
                            );
                            RequestCacheDao.updateOrCreate(requestCache);
                            command.fail();
                            Log.e("ERROR", response.toString());
                        }
                    } else {
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                RequestTypeEnum.BLOCKSCOUT_XDAI_TRANSACTION.getCode(),
                                NetworkEnum.XDAI.getName() + "_" + address,
                                response.code(),
                                timestamp,
                                cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp()
                        );
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.fail();
                        Log.e("ERROR", response.toString());
                    }
                }

                @Override
                public void onFailure(Call<BlockScoutTransactions<XdaiBlockScoutTx>> call, Throwable throwable) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    // Status 0 together with the carried-over last-success time records that no
                    // response arrived.
                    RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                            RequestTypeEnum.BLOCKSCOUT_XDAI_TRANSACTION.getCode(),
                            NetworkEnum.XDAI.getName() + "_" + address,
                            0,
                            timestamp,
                            cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp()
                    );
                    RequestCacheDao.updateOrCreate(requestCache);
                    command.fail();
                    throwable.printStackTrace();
                }
            };

            // "desc" is sent as the sort query parameter, so the explorer returns the newest
            // transactions first.
            Call<BlockScoutTransactions<XdaiBlockScoutTx>> callGetTransactions = this.blockScoutAPI.getTransactions(module, actionTxList, address, "desc");
            callGetTransactions.enqueue(txListCallback);
        } else {
            // The stored transactions are recent enough, so the command succeeds with no request.
            command.success();
        }
    }

}
