/*
 * Fetches an Ethereum address's ETH balance, token list and transaction list from the BlockScout
 * mainnet explorer through one Retrofit client, stores the results through BlockScoutDao and
 * records each attempt with RequestCacheDao. Each public method first looks up a cache entry keyed
 * by request type plus network name, underscore and address. If that entry exists and isObsolete
 * returns false, it reports success at once. Otherwise it enqueues an asynchronous call whose
 * callback writes the data and a new cache entry, then calls command.success or command.fail. The
 * token and transaction methods store data only when an address record already exists, which
 * getBalance creates, so getBalance must succeed for an address first.
 */
package ralvanex.defioverview.rest.tracker.eth;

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
import ralvanex.defioverview.model.tracker.eth.BlockScoutAddress;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutToken;
import ralvanex.defioverview.model.tracker.eth.BlockScoutTx;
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

public class BlockScoutEthAPI {
    /**
     * Fixed query values: module is the first argument of every interface call, and the action
     * strings are the second, one per public method.
     */
    private final String module = "account";
    private final String actionEthBalance = "balance";
    private final String actionTokenBalance = "tokenlist";
    private final String actionTxList = "txlist";

    /**
     * Only used inside the constructor to build the client handed to Retrofit.
     */
    private OkHttpClient.Builder httpClientBuilder;
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares one
     * client.
     */
    private static BlockScoutEthAPI blockScoutInstanceAPI;
    private IBlockScoutEthAPI blockScoutAPI;
    private Gson gson;

    /**
     * HttpLoggingInterceptor at BODY level logs the headers and bodies of every request and
     * response; the three timeouts come from RestConstantUtils and are read as seconds.
     */
    private BlockScoutEthAPI() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder()
                .create();

        // Endpoint paths declared in IBlockScoutEthAPI resolve against this base URL, and Retrofit
        // needs the trailing slash for that.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://blockscout.com/eth/mainnet/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();

        // Retrofit generates the implementation of the interface; each of its methods returns a
        // Call that is enqueued below.
        blockScoutAPI = retrofit.create(IBlockScoutEthAPI.class);
    }

    public static BlockScoutEthAPI getInstance() {
        if (blockScoutInstanceAPI == null) {
            blockScoutInstanceAPI = new BlockScoutEthAPI();
        }

        return blockScoutInstanceAPI;
    }

    /**
     * The command gets exactly one success or fail per invocation: synchronously on a cache hit,
     * or later from the Retrofit callback.
     */
    public void getBalance(final String address,  final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.BLOCKSCOUT_ETH_MAIN_BALANCE, NetworkEnum.ETHEREUM.getName() + "_" + address);

        // A network call is made only when no cache entry exists or the entry reports itself
        // obsolete for this request type's limit in milliseconds.
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.BLOCKSCOUT_ETH_MAIN_BALANCE.getLimitInMs())) {
            Callback<BlockScoutBalance> callback = new Callback<BlockScoutBalance>() {
                @Override
                public void onResponse(Call<BlockScoutBalance> call, Response<BlockScoutBalance> response) {
                    // Taken once per response and reused as the new cache id when none existed, as
                    // the attempt time and, on success, as the last successful time.
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        BlockScoutAddress blockScoutAddress = BlockScoutDao.findAddress(address);
                        BlockScoutBalance blockScoutBalance = response.body();

                        // A null body, or a body whose error is null or empty, counts as success.
                        // For example, result "123" with no error stores ethBalance "123", while a
                        // null body stores "0". Any non-empty error goes to the fail branch.
                        if (blockScoutBalance == null || (blockScoutBalance != null && (blockScoutBalance.error == null || blockScoutBalance.error.isEmpty()))) {
                            if (blockScoutAddress != null) {
                                // An existing address only gets its balance replaced; its name and
                                // timestamp stay as they were.
                                blockScoutAddress.realmSet$ethBalance(blockScoutBalance != null ? blockScoutBalance.result : "0");
                            } else {
                                // With no stored record, a new one uses the address as both name
                                // and address and takes the current time as its timestamp.
                                blockScoutAddress = new BlockScoutAddress();
                                blockScoutAddress.realmSet$ethBalance(blockScoutBalance != null ? blockScoutBalance.result : "0");
                                blockScoutAddress.realmSet$name(address);
                                blockScoutAddress.realmSet$address(address);
                                blockScoutAddress.realmSet$timestamp(timestamp);
                            }

                            BlockScoutDao.updateOrCreateAddress(blockScoutAddress);

                            // On success the error argument is null and both time arguments are
                            // now. The id of any entry found is kept so updateOrCreate addresses
                            // that entry again.
                            RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_ETH_MAIN_BALANCE.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, null,
                                    timestamp, timestamp);

                            RequestCacheDao.updateOrCreate(newCachedRequest);

                            command.success();
                        } else {
                            // The HTTP call succeeded here but the body carried an error, so the
                            // recorded code is the 2xx response.code(). The last successful time
                            // is carried over from the old entry, or 0 if there was none.
                            RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_ETH_MAIN_BALANCE.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, response.code(),
                                    timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());

                            RequestCacheDao.updateOrCreate(newCachedRequest);

                            command.fail();
                        }
                    } else {
                        // Non-2xx HTTP response: records its status code and keeps the previous
                        // last successful time.
                        RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                RequestTypeEnum.BLOCKSCOUT_ETH_MAIN_BALANCE.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, response.code(),
                                timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());

                        RequestCacheDao.updateOrCreate(newCachedRequest);

                        command.fail();
                    }
                }

                @Override
                public void onFailure(Call<BlockScoutBalance> call, Throwable t) {
                    // Retrofit calls onFailure when no usable response was obtained, such as a
                    // network error or a body that could not be converted. Code 0 is recorded
                    // because there is no HTTP status.
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                            RequestTypeEnum.BLOCKSCOUT_ETH_MAIN_BALANCE.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, 0,
                            timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());

                    RequestCacheDao.updateOrCreate(newCachedRequest);

                    command.fail();
                    // The stack trace is printed only after the command has been failed.
                    t.printStackTrace();
                }
            };

            // Returns immediately; the callback runs later, so the caller must not assume any data
            // is written when this method returns.
            blockScoutAPI.getBalance(module, actionEthBalance, address).enqueue(callback);
        } else {
            // Cache hit: nothing is fetched or written, and the stored data from the earlier call
            // is what the caller sees.
            command.success();
        }
    }

    /**
     * Same cache and callback pattern as getBalance, but it replaces the address's token list and
     * never creates the address record.
     */
    public void getTokenBalance(final String address,  final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.BLOCKSCOUT_ETH_TOKEN_BALANCE, NetworkEnum.ETHEREUM.getName() + "_" + address);

        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.BLOCKSCOUT_ETH_TOKEN_BALANCE.getLimitInMs())) {
            Callback<BlockScoutTokenBalance<BlockScoutToken>> callback = new Callback<BlockScoutTokenBalance<BlockScoutToken>>() {
                @Override
                public void onResponse(Call<BlockScoutTokenBalance<BlockScoutToken>> call, Response<BlockScoutTokenBalance<BlockScoutToken>> response) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        BlockScoutAddress blockScoutAddress = BlockScoutDao.findAddress(address);
                        BlockScoutTokenBalance<BlockScoutToken> blockScoutTokenBalance = response.body();

                        // Success needs a body, a status that is non-null and above 0, and an
                        // address already stored. A missing address therefore fails even on a 200
                        // response, and the recorded code is that 2xx.
                        if (blockScoutTokenBalance != null && (blockScoutTokenBalance.status != null && blockScoutTokenBalance.status > 0) && blockScoutAddress != null) {
                            RealmList<BlockScoutToken> tokens = new RealmList<>();

                            // Stored tokens for the address are cleaned up before the new list is
                            // built and attached.
                            BlockScoutDao.cleanupTokens(address);

                            // keep only tokens with a symbol, decimals and a non-zero balance
                            for (BlockScoutToken token : blockScoutTokenBalance.result) {
                                // Example: a token with symbol "", or with balance "0", is
                                // dropped. The check compares strings, so a balance such as "00"
                                // or "0.0" is kept.
                                if (token.realmGet$symbol() != null && !token.realmGet$symbol().isEmpty() &&
                                        token.realmGet$decimals() != null && !token.realmGet$decimals().isEmpty() &&
                                        token.realmGet$balance() != null && !token.realmGet$balance().isEmpty() &&
                                        !token.realmGet$balance().equals("0")) {
                                    tokens.add(token);
                                }
                            }

                            // Replaces the whole token list with the filtered one; tokens absent
                            // from the response do not survive.
                            blockScoutAddress.realmSet$tokens(tokens);

                            BlockScoutDao.updateOrCreateAddress(blockScoutAddress);

                            RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_ETH_TOKEN_BALANCE.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, null,
                                    timestamp, timestamp);

                            RequestCacheDao.updateOrCreate(newCachedRequest);

                            command.success();
                        } else {
                            // Covers a null body, a null or non-positive status, or a missing
                            // address record. All three are recorded with the HTTP code and
                            // logged.
                            RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_ETH_TOKEN_BALANCE.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, response.code(),
                                    timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());

                            RequestCacheDao.updateOrCreate(newCachedRequest);

                            command.fail();
                            Log.e("ERROR", response.toString());
                        }
                    } else {
                        // Non-2xx HTTP response: same bookkeeping as the branch above, plus a log
                        // of the response.
                        RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                RequestTypeEnum.BLOCKSCOUT_ETH_TOKEN_BALANCE.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, response.code(),
                                timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());

                        RequestCacheDao.updateOrCreate(newCachedRequest);

                        command.fail();
                        Log.e("ERROR", response.toString());
                    }
                }

                @Override
                public void onFailure(Call<BlockScoutTokenBalance<BlockScoutToken>> call, Throwable t) {
                    // Network or conversion failure: code 0, last successful time carried over,
                    // then fail.
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                            RequestTypeEnum.BLOCKSCOUT_ETH_TOKEN_BALANCE.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, 0,
                            timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());

                    RequestCacheDao.updateOrCreate(newCachedRequest);

                    command.fail();
                    t.printStackTrace();
                }
            };

            blockScoutAPI.getTokenBalance(module, actionTokenBalance, address).enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Same flow as getTokenBalance, but it replaces the address's transaction list with the
     * response result as is.
     */
    public void getTransactions(final String address, final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.BLOCKSCOUT_ETH_TRANSACTION, NetworkEnum.ETHEREUM.getName() + "_" + address);

        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.BLOCKSCOUT_ETH_TRANSACTION.getLimitInMs())) {
            Callback<BlockScoutTransactions<BlockScoutTx>> callback = new Callback<BlockScoutTransactions<BlockScoutTx>>() {
                @Override
                public void onResponse(Call<BlockScoutTransactions<BlockScoutTx>> call, Response<BlockScoutTransactions<BlockScoutTx>> response) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        BlockScoutAddress blockScoutAddress = BlockScoutDao.findAddress(address);
                        BlockScoutTransactions<BlockScoutTx> blockScoutTransactions = response.body();

                        // Requires an existing address record, a body, and a status above 0, like
                        // the token method.
                        if (blockScoutTransactions != null && (blockScoutTransactions.status != null && blockScoutTransactions.status > 0) && blockScoutAddress != null) {
                            // Existing transactions for the address are cleaned up before the new
                            // list is set, so the list is replaced rather than merged.
                            BlockScoutDao.cleanupTransactions(address);

                            // The result list is stored without any filtering, unlike the token
                            // list.
                            blockScoutAddress.realmSet$transactions(blockScoutTransactions.result);
                            BlockScoutDao.updateOrCreateAddress(blockScoutAddress);

                            RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_ETH_TRANSACTION.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, null,
                                    timestamp, timestamp);

                            RequestCacheDao.updateOrCreate(newCachedRequest);

                            command.success();
                        } else {
                            // A body that is missing, has a bad status, or arrives before an
                            // address exists is recorded with the 2xx code and logged.
                            RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    RequestTypeEnum.BLOCKSCOUT_ETH_TRANSACTION.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, response.code(),
                                    timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());

                            RequestCacheDao.updateOrCreate(newCachedRequest);

                            command.fail();
                            Log.e("ERROR", response.toString());
                        }
                    } else {
                        // Non-2xx HTTP response: records the status code and keeps the previous
                        // last successful time.
                        RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                RequestTypeEnum.BLOCKSCOUT_ETH_TRANSACTION.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, response.code(),
                                timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());

                        RequestCacheDao.updateOrCreate(newCachedRequest);

                        command.fail();
                        Log.e("ERROR", response.toString());
                    }
                }

                @Override
                public void onFailure(Call<BlockScoutTransactions<BlockScoutTx>> call, Throwable t) {
                    // No HTTP response was obtained, so code 0 is stored and the command fails.
                    long timestamp = Calendar.getInstance().getTimeInMillis();

                    RequestCache newCachedRequest = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                            RequestTypeEnum.BLOCKSCOUT_ETH_TRANSACTION.getCode(), NetworkEnum.ETHEREUM.getName() + "_" + address, 0,
                            timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());

                    RequestCacheDao.updateOrCreate(newCachedRequest);

                    command.fail();
                    t.printStackTrace();
                }
            };

            // Besides module, action and address, this call passes the extra argument "desc" to
            // the interface method.
            blockScoutAPI.getTransactions(module, actionTxList, address, "desc").enqueue(callback);
        } else {
            // A fresh cache entry means no request is made and success is reported synchronously.
            command.success();
        }
    }
}
