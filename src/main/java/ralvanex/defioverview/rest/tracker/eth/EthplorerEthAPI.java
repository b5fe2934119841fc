/*
 * Fetches an Ethereum address's ETH balance, token balances and recent transactions from the
 * Ethplorer REST API through Retrofit, and stores them as BlockScout Realm models via
 * BlockScoutDao. One lazily created instance holds the Retrofit service, whose Gson uses
 * EthplorerTokenDeserializer for token objects. Each public method first looks up RequestCacheDao
 * under a key of network name plus address. While that entry is still fresh, the method reports
 * success without a network call. Otherwise it enqueues an asynchronous request, writes the
 * results and a new cache entry in the callback, and ends with success or fail on the given
 * Command. getTransactions stores data only for an address that getBalance has already saved.
 */
package ralvanex.defioverview.rest.tracker.eth;

import static ralvanex.defioverview.enums.NetworkEnum.ETHEREUM;
import static ralvanex.defioverview.enums.RequestTypeEnum.BLOCKSCOUT_ETH_TRANSACTION;
import static ralvanex.defioverview.enums.RequestTypeEnum.ETHPLORER_ETH_MAIN_BALANCE;
import static ralvanex.defioverview.enums.RequestTypeEnum.ETHPLORER_ETH_TRANSACTION;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutAddress;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutToken;
import ralvanex.defioverview.model.tracker.eth.BlockScoutTx;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.explorer.EthplorerAddress;
import ralvanex.defioverview.type.explorer.EthplorerBalance;
import ralvanex.defioverview.type.explorer.EthplorerToken;
import ralvanex.defioverview.type.explorer.EthplorerTransaction;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EthplorerEthAPI {

    private static boolean test;

    private static EthplorerEthAPI ethplorerInstanceAPI;
    private static String API_KEY = test ? "freekey" : "YOUR_ETHPLORER_API_KEY";
    private IEthplorerEthAPI ethplorerAPI;
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;

    /**
     * Creates the shared instance on the first call, and later calls return that same object, so
     * the HTTP client and Gson setup run once.
     */
    public static EthplorerEthAPI getInstance() {
        if (ethplorerInstanceAPI == null) {
            ethplorerInstanceAPI = new EthplorerEthAPI();
        }
        return ethplorerInstanceAPI;
    }

    private EthplorerEthAPI() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The timeouts are given in seconds and come from RestConstantUtils.
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        // TypeToken gives the runtime Type of EthplorerToken, so Gson sends every such object in a
        // response through the custom deserializer instead of reflection.
        final Type tokenType = new TypeToken<EthplorerToken>(){}.getType();
        gson = new GsonBuilder()
                .registerTypeAdapter(tokenType, new EthplorerTokenDeserializer())
                .create();

        // Paths in IEthplorerEthAPI are resolved against this base URL, and Retrofit rejects a
        // base URL without the trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.ethplorer.io/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();
        ethplorerAPI = retrofit.create(IEthplorerEthAPI.class);
    }

    /**
     * Refreshes the stored ETH balance, USD value and token list for one address, and reports the
     * outcome through command.
     */
    public void getBalance(final String address, final Command command) {
        // The cache key is the Ethereum network name, an underscore, then the address, so the same
        // address on another network gets its own entry.
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(ETHPLORER_ETH_MAIN_BALANCE, ETHEREUM.getName() + "_" + address);
        // A missing entry, or one older than this request type's limit, triggers a fetch;
        // otherwise the else branch reports success from stored data.
        if (cachedRequest == null || cachedRequest.isObsolete(ETHPLORER_ETH_MAIN_BALANCE.getLimitInMs())) {
            Callback<EthplorerAddress> callback = new Callback<EthplorerAddress>() {
                @Override
                public void onResponse(Call<EthplorerAddress> call, Response<EthplorerAddress> response) {
                    // This single time value is used for a new address record and for both
                    // timestamps of the cache entry.
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        BlockScoutAddress addressModel = BlockScoutDao.findAddress(address);
                        EthplorerAddress addressDataFull = response.body();
                        // An existing record keeps its name and timestamp and only has its balance
                        // replaced; a new record uses the address as its name.
                        if (addressModel != null) {
                            //update eth balance
                            addressModel.ethBalance = addressDataFull != null && addressDataFull.eth != null && addressDataFull.eth.balance != null ? addressDataFull.eth.balance.toString() : "0";
                        } else {
                            addressModel = new BlockScoutAddress();
                            // A missing body, eth section or balance falls back to the string "0",
                            // which the USD step below treats as having no value.
                            addressModel.ethBalance = addressDataFull != null && addressDataFull.eth != null && addressDataFull.eth.balance != null ? addressDataFull.eth.balance.toString() : "0";
                            addressModel.name = address;
                            addressModel.address = address;
                            addressModel.timestamp = timestamp;
                        }

                        //calculate USD balance
                        if (!"0".equals(addressModel.ethBalance) && addressDataFull.eth.price != null && addressDataFull.eth.price.rate != null) {
                            // Both factors are set to 18 places, so their product has 36 places
                            // and is rounded back to 18; for example, balance "2.5" at rate 1000.0
                            // gives "2500.000000000000000000".
                            addressModel.ethValue = new BigDecimal(addressModel.ethBalance)
                                    .setScale(18, RoundingMode.HALF_UP)
                                    .multiply(BigDecimal.valueOf(addressDataFull.eth.price.rate).setScale(18, RoundingMode.HALF_UP))
                                    .setScale(18, RoundingMode.HALF_UP)
                                    .toPlainString();
                        } else {
                            addressModel.ethValue = "0";
                        }

                        // Stored tokens for the address are removed first, so the response
                        // replaces the previous token set instead of merging into it.
                        BlockScoutDao.cleanupTokens(address);
                        if (addressDataFull != null && addressDataFull.tokens != null) {
                            RealmList<BlockScoutToken> tokens = new RealmList<>();
                            for (EthplorerBalance balance : addressDataFull.tokens) {
                                // Entries without tokenInfo are ignored.
                                if (balance.tokenInfo != null) {
                                    BlockScoutToken token = new BlockScoutToken();
                                    token.contractAddress = balance.tokenInfo.address;
                                    token.symbol = balance.tokenInfo.symbol;
                                    token.name = balance.tokenInfo.name;
                                    token.decimals = balance.tokenInfo.decimals;
                                    token.description = balance.tokenInfo.description;
                                    token.owner = balance.tokenInfo.owner;
                                    token.website = balance.tokenInfo.website;
                                    token.image = balance.tokenInfo.image;
                                    token.totalSupply = balance.tokenInfo.totalSupply;
                                    token.holdersCount = balance.tokenInfo.holdersCount;
                                    if (balance.balance == null) {
                                        token.balance = "0";
                                    } else {
                                        try {
                                            // parseInt throws for null or non-numeric decimals,
                                            // and pow throws for negative ones; in either case the
                                            // catch skips the whole token.
                                            int decimals = Integer.parseInt(token.decimals);
                                            // The raw integer balance is shifted by decimals
                                            // places and then padded to 18 places; for example,
                                            // raw "1500000" with decimals "6" becomes 1.500000 and
                                            // then "1.500000000000000000".
                                            token.balance = new BigDecimal(balance.balance)
                                                    .divide(BigDecimal.valueOf(10).pow(decimals), decimals, RoundingMode.HALF_UP)
                                                    .setScale(18, RoundingMode.HALF_UP).toPlainString();
                                        } catch (Exception e) {
                                            continue;
                                        }
                                    }

                                    //calculate USD value
                                    if (!"0".equals(token.balance) && !"0".equals(token.decimals) && token.decimals != null && balance.tokenInfo.price != null && balance.tokenInfo.price.rate != null) {
                                        // For example, a balance of "1.500000000000000000" at rate
                                        // 2.0 gives "3.000000000000000000"; tokens with zero
                                        // decimals or no price rate get "0".
                                        token.value = new BigDecimal(token.balance)
                                                .multiply(BigDecimal.valueOf(balance.tokenInfo.price.rate))
                                                .setScale(18, RoundingMode.HALF_UP)
                                                .toPlainString();
                                    } else {
                                        token.value = "0";
                                    }

                                    // After rescaling, a raw zero balance reads
                                    // "0.000000000000000000", so this check drops only tokens
                                    // whose raw balance was null.
                                    if (!"0".equals(token.balance)) {
                                        tokens.add(token);
                                    }
                                }
                            }
                            addressModel.tokens = tokens;
                        }
                        BlockScoutDao.updateOrCreateAddress(addressModel);
                        // Reuses the existing cache id, or takes the current time as the id of a
                        // first entry; a null code with both timestamps set to now records a
                        // success.
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                ETHPLORER_ETH_MAIN_BALANCE.getCode(),
                                ETHEREUM.getName() + "_" + address,
                                null,
                                timestamp,
                                timestamp);
                        RequestCacheDao.updateOrCreate(requestCache);
                        command.success();
                        return;
                    } else {
                        // An HTTP error stores the status code and carries over the last
                        // successful timestamp, which is 0 if there was none.
                        RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                ETHPLORER_ETH_MAIN_BALANCE.getCode(),
                                ETHEREUM.getName() + "_" + address,
                                response.code(),
                                timestamp,
                                cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(requestCache);
                    }
                    // Reached only for unsuccessful responses, because the success path returns
                    // early.
                    command.fail();
                }

                @Override
                public void onFailure(Call<EthplorerAddress> call, Throwable t) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    // A transport failure, where no HTTP response arrived, is recorded with code
                    // 0.
                    RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                            ETHPLORER_ETH_MAIN_BALANCE.getCode(),
                            ETHEREUM.getName() + "_" + address,
                            0,
                            timestamp,
                            cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(requestCache);
                    command.fail();
                    t.printStackTrace();
                }
            };

            // enqueue returns at once, and Retrofit on Android delivers the callback on the main
            // thread.
            Call<EthplorerAddress> call = ethplorerAPI.getBalance(address, API_KEY);
            call.enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Replaces the stored transaction list of an address already saved by getBalance, and reports
     * the outcome through command.
     */
    public void getTransactions(final String address, final Command command) {
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(ETHPLORER_ETH_TRANSACTION, ETHEREUM.getName() + "_" + address);
        if (cachedRequest == null || cachedRequest.isObsolete(ETHPLORER_ETH_TRANSACTION.getLimitInMs())) {
            Callback<List<EthplorerTransaction>> callback = new Callback<List<EthplorerTransaction>>() {
                @Override
                public void onResponse(Call<List<EthplorerTransaction>> call, Response<List<EthplorerTransaction>> response) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        BlockScoutAddress addressModel = BlockScoutDao.findAddress(address);
                        List<EthplorerTransaction> transactions = response.body();
                        // Data is stored only when the list is non-empty and the address record
                        // exists; an empty list or unknown address falls through to the failure
                        // path with the HTTP code, such as 200.
                        if (transactions != null && !transactions.isEmpty() && addressModel != null) {
                            // Old transactions are removed so that the new list replaces them
                            // completely.
                            BlockScoutDao.cleanupTransactions(address);
                            addressModel.transactions = transformTransactions(transactions);
                            BlockScoutDao.updateOrCreateAddress(addressModel);
                            RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                                    ETHPLORER_ETH_TRANSACTION.getCode(),
                                    ETHEREUM.getName() + "_" + address,
                                    null,
                                    timestamp,
                                    timestamp);
                            RequestCacheDao.updateOrCreate(requestCache);
                            command.success();
                            return;
                        }
                    }
                    // Reached for HTTP errors and for successful responses that stored nothing.
                    RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                            ETHPLORER_ETH_TRANSACTION.getCode(),
                            ETHEREUM.getName() + "_" + address,
                            response.code(),
                            timestamp,
                            cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(requestCache);
                    //log error
                    command.fail();
                    Log.e("ERROR", response.toString());
                }

                @Override
                public void onFailure(Call<List<EthplorerTransaction>> call, Throwable t) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    RequestCache requestCache = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(),
                            ETHPLORER_ETH_TRANSACTION.getCode(),
                            ETHEREUM.getName() + "_" + address,
                            0,
                            timestamp,
                            cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(requestCache);
                    command.fail();
                    t.printStackTrace();
                }
            };

            // Asks for at most 100 transactions, including zero-value ones.
            Call<List<EthplorerTransaction>> call = ethplorerAPI.getTransactions(address, 100, true, API_KEY);
            call.enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Maps each Ethplorer transaction to a BlockScoutTx in the same order, with the symbol fixed
     * to ETH.
     */
    private RealmList<BlockScoutTx> transformTransactions(List<EthplorerTransaction> ethplorerTransactions) {
        RealmList<BlockScoutTx> transactions = new RealmList<>();
        for (EthplorerTransaction etx : ethplorerTransactions) {
            BlockScoutTx tx = new BlockScoutTx();
            tx.hash = etx.hash;
            tx.timeStamp = etx.timestamp;
            tx.symbol = "ETH";
            // A null success flag counts as failure, so isError is "true" unless success is
            // exactly TRUE.
            boolean isSuccess = Boolean.TRUE.equals(etx.success);
            tx.isError = isSuccess ? "false" : "true";
            tx.from = etx.from;
            tx.to = etx.to;
            // toPlainString avoids exponent notation, and a null value stays null.
            tx.value = etx.value != null ? etx.value.toPlainString() : null;
            transactions.add(tx);
        }
        return transactions;
    }
}
