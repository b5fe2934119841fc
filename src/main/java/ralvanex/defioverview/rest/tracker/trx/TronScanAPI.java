/*
 * Fetches a TRON address's balance, frozen total, tokens and latest transactions from TronScan and
 * saves them on the locally stored address record. A single lazily created instance owns one
 * Retrofit proxy. Each public method skips the network and reports success while its request-cache
 * entry, keyed by network name plus underscore plus address, is still fresh. Otherwise the call
 * runs asynchronously, and the callback writes the record, rewrites the cache entry with the
 * outcome and calls success or fail on the Command. getTransactions saves data only for an address
 * that is already stored, so the record must exist first, for example from getBalance.
 */
package ralvanex.defioverview.rest.tracker.trx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.tracker.trx.TronAddress;
import ralvanex.defioverview.model.tracker.trx.TronDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.explorer.TronScanBalance;
import ralvanex.defioverview.type.explorer.TronScanTransactions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TronScanAPI {
    private final String key = "YOUR_API_KEY";
    private final String module = "account";
    private final String actionEthBalance = "balance";
    private final String actionTxList = "txlist";

    /**
     * Created on the first getInstance call and reused, so the client below is built once.
     */
    private static TronScanAPI tronScanInstanceAPI;
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private ITronScanAPI tronScanAPI;

    public static TronScanAPI getInstance() {
        if (TronScanAPI.tronScanInstanceAPI == null) {
            TronScanAPI.tronScanInstanceAPI = new TronScanAPI();
        }
        return TronScanAPI.tronScanInstanceAPI;
    }

    /**
     * Same client setup as the ICON wallet API: body-level logging, RestConstantUtils timeouts in
     * seconds and a default Gson converter, with the TronScan base URL.
     */
    private TronScanAPI() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        this.gson = new GsonBuilder().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://apilist.tronscan.org/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();

        tronScanAPI = retrofit.create(ITronScanAPI.class);
    }

    /**
     * Uses the TRON_BALANCE cache type; balance is copied from the body unchanged, and
     * frozen.total becomes frozenBalance, or "0" when frozen is absent.
     */
    public void getBalance(final String address, final Command command) {
        RequestCache rc = RequestCacheDao.findCachedRequest(RequestTypeEnum.TRON_BALANCE, NetworkEnum.TRON.getName() + "_" + address);
        if(rc != null && !rc.isObsolete(RequestTypeEnum.TRON_BALANCE.getLimitInMs())) {
            command.success();
            return;
        }
        final RequestCache requestCache = rc;
        Callback<TronScanBalance> callback = new Callback<TronScanBalance>() {
            @Override
            public void onResponse(Call<TronScanBalance> call, Response<TronScanBalance> response) {
                long now = Calendar.getInstance().getTimeInMillis();
                if (response.isSuccessful() && response.body() != null) {

                    TronAddress addressBalance = TronDao.findAddress(address);

                    TronScanBalance tronScanBalance = response.body();

                    // For a stored record the name and original timestamp stay as they are; only
                    // balance, frozenBalance and the token list are replaced.
                    if(addressBalance != null) {
                        //reset old tokens
                        TronDao.cleanupTokens(address);
                        // update balance
                        addressBalance.balance = tronScanBalance.balance;
                        addressBalance.frozenBalance = tronScanBalance.frozen != null ? tronScanBalance.frozen.total : "0";
                        addressBalance.tokens = tronScanBalance.tokens;
                    }  else {
                        // A first sighting creates the record with the address as its name and now
                        // as its timestamp.
                        addressBalance = new TronAddress();
                        addressBalance.balance = tronScanBalance.balance;
                        addressBalance.frozenBalance = tronScanBalance.frozen != null ? tronScanBalance.frozen.total : "0";
                        addressBalance.name = address;
                        addressBalance.address = address;
                        addressBalance.tokens = tronScanBalance.tokens;
                        addressBalance.timestamp = now;
                    }


                    TronDao.updateOrCreateAddress(addressBalance);

                    // The entry keeps the old id, or takes now as its id for a first entry; null
                    // as the fourth argument and now for both timestamps mark a success.
                    RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                            RequestTypeEnum.TRON_BALANCE.getCode(), NetworkEnum.TRON.getName() + "_" + address, null,
                            now, now);
                    RequestCacheDao.updateOrCreate(newRequestCache);
                    command.success();
                } else {
                    // An HTTP error or empty body records the status code and keeps the previous
                    // last-success time, or 0 without an entry.
                    RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                            RequestTypeEnum.TRON_BALANCE.getCode(), NetworkEnum.TRON.getName() + "_" + address,
                            response.code(), now,
                            requestCache == null ? 0 : requestCache.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(newRequestCache);
                    command.fail();
                }
            }

            @Override
            public void onFailure(Call<TronScanBalance> call, Throwable t) {
                long now = Calendar.getInstance().getTimeInMillis();
                // No response at all records 0 as the code, keeps the previous last-success time
                // and reports fail before printing the trace.
                RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                        RequestTypeEnum.TRON_BALANCE.getCode(), NetworkEnum.TRON.getName() + "_" + address, 0,
                        now, requestCache == null ? 0 : requestCache.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(newRequestCache);
                command.fail();
                t.printStackTrace();
            }
        };


        tronScanAPI.getBalance(address).enqueue(callback);
    }

    /**
     * Uses the TRON_TRANSACTION cache type and replaces the stored transaction list with the
     * latest page.
     */
    public void getTransactions(final String address, final Command command) {
        RequestCache rc = RequestCacheDao.findCachedRequest(RequestTypeEnum.TRON_TRANSACTION, NetworkEnum.TRON.getName() + "_" + address);
        if(rc != null && !rc.isObsolete(RequestTypeEnum.TRON_TRANSACTION.getLimitInMs())) {
            command.success();
            return;
        }
        final RequestCache requestCache = rc;
        Callback<TronScanTransactions> callback = new Callback<TronScanTransactions>() {
            @Override
            public void onResponse(Call<TronScanTransactions> call, Response<TronScanTransactions> response) {
                long now = Calendar.getInstance().getTimeInMillis();
                if (response.isSuccessful()) {
                    TronAddress addressBalance = TronDao.findAddress(address);
                    TronScanTransactions tronScanTransactions = response.body();

                    // A successful HTTP status still counts as failure when the body or its data
                    // list is null or empty, or when no record exists; the cache then stores that
                    // success status code with the old last-success time.
                    if(tronScanTransactions == null || tronScanTransactions.data == null
                            || tronScanTransactions.data.isEmpty() || addressBalance == null) {

                        RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                                RequestTypeEnum.TRON_TRANSACTION.getCode(), NetworkEnum.TRON.getName() + "_" + address,
                                response.code(), now,
                                requestCache == null ? 0 : requestCache.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(newRequestCache);
                        command.fail();
                        return;
                    }

                    //reset old transactions
                    TronDao.cleanupTransactions(address);
                    // update transactions
                    addressBalance.transactions = tronScanTransactions.data;

                    // Persists the record together with the replacement transaction list attached
                    // above.
                    TronDao.updateOrCreateAddress(addressBalance);

                    RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                            RequestTypeEnum.TRON_TRANSACTION.getCode(), NetworkEnum.TRON.getName() + "_" + address, null,
                            now, now);
                    RequestCacheDao.updateOrCreate(newRequestCache);
                    command.success();
                } else {
                    RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                            RequestTypeEnum.TRON_TRANSACTION.getCode(), NetworkEnum.TRON.getName() + "_" + address,
                            response.code(), now,
                            requestCache == null ? 0 : requestCache.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(newRequestCache);
                    command.fail();
                }
            }

            @Override
            public void onFailure(Call<TronScanTransactions> call, Throwable t) {
                long now = Calendar.getInstance().getTimeInMillis();
                RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                        RequestTypeEnum.TRON_TRANSACTION.getCode(), NetworkEnum.TRON.getName() + "_" + address, 0,
                        now, requestCache == null ? 0 : requestCache.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(newRequestCache);
                command.fail();
                t.printStackTrace();
            }
        };


        // Requests a single page, sorted by "-timestamp", at most 20 entries from offset 0;
        // nothing beyond that page is fetched.
        tronScanAPI.getTransactions("-timestamp", true, 20, 0, address).enqueue(callback);
    }
}
