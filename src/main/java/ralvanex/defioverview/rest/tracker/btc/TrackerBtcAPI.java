/*
 * Fetches Bitcoin address balances and transactions over REST and stores them as BtcAddress
 * records through BitcoinDao, reporting each outcome to a Command. Like the Cosmos tracker, each
 * public method checks a RequestCache entry keyed by the network name, an underscore and the
 * address, and it only enqueues an asynchronous Retrofit call when that entry is missing or
 * obsolete. Responses count only when the body's errCode is 0. Transactions are mapped into BtcTx
 * records, with input and output addresses joined into newline-separated strings. A parse failure
 * carrying the message "No Data" is treated as a zero balance. getTransactions needs the address
 * to exist in BitcoinDao already, so a successful getBitcoinBalance has to come first.
 */
package ralvanex.defioverview.rest.tracker.btc;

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
import ralvanex.defioverview.model.tracker.btc.BitcoinDao;
import ralvanex.defioverview.model.tracker.btc.BtcAddress;
import ralvanex.defioverview.model.tracker.btc.BtcTx;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.explorer.BtcTrackerBalance;
import ralvanex.defioverview.type.explorer.BtcTrackerTransactions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackerBtcAPI {
    private Gson gson;
    private OkHttpClient.Builder httpClientBuilder;

    private ITrackerBtcAPI trackerBitcoinAPI;

    /**
     * Built lazily by getInstance and reused afterwards; the constructor is private.
     */
    private static TrackerBtcAPI trackerBitcoinInstanceAPI;

    public static TrackerBtcAPI getInstance() {
        if (trackerBitcoinInstanceAPI == null) {
            trackerBitcoinInstanceAPI = new TrackerBtcAPI();
        }
        return trackerBitcoinInstanceAPI;
    }

    /**
     * Builds the shared OkHttp client, with body-level logging and timeouts in seconds, and the
     * Retrofit proxy for ITrackerBtcAPI.
     */
    private TrackerBtcAPI() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS).readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS).writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder().create();

        // The trailing slash keeps the v3 segment when relative paths such as "address/{address}"
        // are resolved against this base.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://chain.api.btc.com/v3/").addConverterFactory(GsonConverterFactory.create(gson)).callFactory(httpClientBuilder.build()).build();

        trackerBitcoinAPI = retrofit.create(ITrackerBtcAPI.class);
    }

    /**
     * Refreshes the balance and counters of the stored BtcAddress, or creates that record, unless
     * the cached request is still fresh.
     */
    public void getBitcoinBalance(final String address, final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.BTCCOM_MAIN_BALANCE, NetworkEnum.BITCOIN.getName() + "_" + address);
        // A missing entry, or one that isObsolete reports past the BTCCOM_MAIN_BALANCE limit,
        // triggers a request; otherwise success is reported at once.
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.BTCCOM_MAIN_BALANCE.getLimitInMs())) {
            Callback<BtcTrackerBalance> balanceCallback = new Callback<BtcTrackerBalance>() {
                @Override
                public void onResponse(Call<BtcTrackerBalance> call, Response<BtcTrackerBalance> response) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    // A 2xx reply whose body has a non-zero errCode is treated as a failure, and
                    // its HTTP status is recorded as the error code.
                    if (response.isSuccessful() && response.body() != null && response.body().errCode == 0) {
                        BtcAddress btcAddress = BitcoinDao.findAddress(address);
                        BtcTrackerBalance btcTrackerBalance = response.body();
                        // A body without data also falls through to the failure path.
                        if (btcTrackerBalance != null && btcTrackerBalance.data != null) {
                            // A first-time address gets its own address string as its name, plus
                            // the current time as its timestamp.
                            if (btcAddress == null) {
                                btcAddress = new BtcAddress();
                                btcAddress.setName(address);
                                btcAddress.setAddress(address);
                                btcAddress.setTimestamp(timestamp);
                            }
                            // Missing values become "0" for the balance string and 0 for each
                            // numeric counter, so no stored field is left null.
                            btcAddress.setBalance(btcTrackerBalance.data.balance == null ? "0" : btcTrackerBalance.data.balance);
                            btcAddress.setSent(btcTrackerBalance.data.sent == null ? 0 : btcTrackerBalance.data.sent);
                            btcAddress.setReceived(btcTrackerBalance.data.received == null ? 0 : btcTrackerBalance.data.received);
                            btcAddress.setUnconfirmedSent(btcTrackerBalance.data.unconfirmedSent == null ? 0 : btcTrackerBalance.data.unconfirmedSent);
                            btcAddress.setUnconfirmedReceived(btcTrackerBalance.data.unconfirmedReceived == null ? 0 : btcTrackerBalance.data.unconfirmedReceived);
                            btcAddress.setUnspentTxCount(btcTrackerBalance.data.unspentTxCount == null ? 0 : btcTrackerBalance.data.unspentTxCount);
                            BitcoinDao.updateOrCreateAddress(btcAddress);
                            // On success the existing id is reused, or the current time serves as
                            // a new id; a null error code and two equal timestamps mark the
                            // success.
                            RequestCache cachedRequest1 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.BTCCOM_MAIN_BALANCE.getCode(), NetworkEnum.BITCOIN.getName() + "_" + address, null, timestamp, timestamp);
                            RequestCacheDao.updateOrCreate(cachedRequest1);
                            command.success();
                            return;
                        }
                    }
                    // The previous last-success time, or 0 without an entry, is carried over, so a
                    // failed attempt does not look like a fresh refresh.
                    RequestCache cachedRequest2 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.BTCCOM_MAIN_BALANCE.getCode(), NetworkEnum.BITCOIN.getName() + "_" + address, response.code(), timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(cachedRequest2);
                    command.fail();
                }

                @Override
                public void onFailure(Call<BtcTrackerBalance> call, Throwable t) {
                    // Called when the request fails or the response body cannot be converted.
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    //Handling special case of the parser not accepting "No Data" String as a number
                    if (t.getCause() != null && t.getCause().getMessage() != null && t.getCause().getMessage().equals("For input string: \"No Data\"")) {
                        BtcAddress btcAddress = BitcoinDao.findAddress(address);
                        // For a known address only the balance is zeroed; its counters and
                        // transactions keep their stored values.
                        if (btcAddress != null) {
                            btcAddress.setBalance("0");
                        } else {
                            btcAddress = new BtcAddress();
                            btcAddress.setBalance("0");
                            btcAddress.setName(address);
                            btcAddress.setAddress(address);
                            btcAddress.setTimestamp(timestamp);
                        }
                        BitcoinDao.updateOrCreateAddress(btcAddress);
                        // This case is cached as a success, with a null error code and the
                        // last-success time set to now, so it is not retried until the entry goes
                        // stale.
                        RequestCache cachedRequest1 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.BTCCOM_MAIN_BALANCE.getCode(), NetworkEnum.BITCOIN.getName() + "_" + address, null, timestamp, timestamp);
                        RequestCacheDao.updateOrCreate(cachedRequest1);
                        command.success();
                    } else {
                        // Other failures store 0 as the error code and keep the earlier
                        // last-success time.
                        RequestCache cachedRequest2 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.BTCCOM_MAIN_BALANCE.getCode(), NetworkEnum.BITCOIN.getName() + "_" + address, 0, timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(cachedRequest2);
                        command.fail();
                        t.printStackTrace();
                    }
                }
            };
            // The command is called later from the callback, not during this method.
            trackerBitcoinAPI.getBalance(address).enqueue(balanceCallback);
        } else {
            command.success();
        }
    }

    /**
     * Rebuilds the stored transaction list of a known Bitcoin address from the response, under its
     * own BTCCOM_TRANSACTION cache entry.
     */
    public void getTransactions(final String address, final Command command) {
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.BTCCOM_TRANSACTION, NetworkEnum.BITCOIN.getName() + "_" + address);
        if (cachedRequest == null || cachedRequest.isObsolete(RequestTypeEnum.BTCCOM_TRANSACTION.getLimitInMs())) {
            Callback<BtcTrackerTransactions> transactionCallback = new Callback<BtcTrackerTransactions>() {
                @Override
                public void onResponse(Call<BtcTrackerTransactions> call, Response<BtcTrackerTransactions> response) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    if (response.isSuccessful()) {
                        BtcAddress btcAddress = BitcoinDao.findAddress(address);
                        BtcTrackerTransactions btcTrackerTransactions = response.body();
                        // All of these must hold, including an address record already stored by
                        // getBitcoinBalance; if any fails, control falls to the failure path
                        // below.
                        if (btcTrackerTransactions != null && btcTrackerTransactions.errCode == 0 && btcTrackerTransactions.data != null && btcTrackerTransactions.data.list != null && btcAddress != null) {
                            BitcoinDao.cleanupTransactions(address);
                            // The list is replaced by a new empty RealmList, and the mapped
                            // transactions are appended in response order.
                            btcAddress.setTransactions(new RealmList<>());
                            // Each source transaction is copied field by field into a new BtcTx.
                            for (BtcTrackerTransactions.BtcTx btcTxSource : btcTrackerTransactions.data.list) {
                                BtcTx btcTx = new BtcTx();
                                btcTx.setBlockHeight(btcTxSource.blockHeight);
                                btcTx.setBlockTime(btcTxSource.blockTime);
                                btcTx.setHash(btcTxSource.hash);
                                btcTx.setBlockHash(btcTxSource.blockHash);
                                btcTx.setBalanceDiff(btcTxSource.balanceDiff);
                                btcTx.setFee(btcTxSource.fee);
                                btcTx.setDoubleSpend(btcTxSource.doubleSpend);
                                btcTx.setConfirmations(btcTxSource.confirmations);
                                // Inputs without prevAddresses add nothing; if no input has any,
                                // setInputs is never called.
                                if (btcTxSource.inputs != null) {
                                    for (BtcTrackerTransactions.BtcInput input : btcTxSource.inputs) {
                                        if (input.prevAddresses != null) {
                                            for (String prevAddress : input.prevAddresses) {
                                                // The first address is stored alone, and later ones
                                                // are appended after a newline: prevAddresses
                                                // ["a","b"] followed by ["c"] gives "a\nb\nc", with
                                                // duplicates kept.
                                                if (btcTx.getInputs() != null) {
                                                    prevAddress = btcTx.getInputs() + "\n" + prevAddress;
                                                }
                                                btcTx.setInputs(prevAddress);
                                            }
                                        }
                                    }
                                }
                                // Output addresses are joined the same way, one per line in
                                // response order.
                                if (btcTxSource.outputs != null) {
                                    for (BtcTrackerTransactions.BtcOutput output : btcTxSource.outputs) {
                                        if (output.addresses != null) {
                                            for (String outputAddress : output.addresses) {
                                                if (btcTx.getOutputs() != null) {
                                                    outputAddress = btcTx.getOutputs() + "\n" + outputAddress;
                                                }
                                                btcTx.setOutputs(outputAddress);
                                            }
                                        }
                                    }
                                }
                                btcAddress.getTransactions().add(btcTx);
                            }
                            // The address and its new list are persisted only after every
                            // transaction has been mapped.
                            BitcoinDao.updateOrCreateAddress(btcAddress);
                            RequestCache cachedRequest1 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.BTCCOM_TRANSACTION.getCode(), NetworkEnum.BITCOIN.getName() + "_" + address, null, timestamp, timestamp);
                            RequestCacheDao.updateOrCreate(cachedRequest1);
                            command.success();
                            return;
                        }
                    }
                    // Reached for non-2xx responses, a null body, a non-zero errCode, missing data
                    // or list, or an unknown address. The previous last-success time is kept.
                    RequestCache cachedRequest2 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.BTCCOM_TRANSACTION.getCode(), NetworkEnum.BITCOIN.getName() + "_" + address, response.code(), timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(cachedRequest2);
                    command.fail();
                }

                @Override
                public void onFailure(Call<BtcTrackerTransactions> call, Throwable t) {
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    // Transport failures record 0 as the error code and keep the previous
                    // last-success time, or 0 if there was no entry.
                    RequestCache cachedRequest1 = new RequestCache(cachedRequest == null ? timestamp : cachedRequest.getId(), RequestTypeEnum.BTCCOM_TRANSACTION.getCode(), NetworkEnum.BITCOIN.getName() + "_" + address, 0, timestamp, cachedRequest == null ? 0 : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(cachedRequest1);
                    command.fail();
                    t.printStackTrace();
                }
            };
            trackerBitcoinAPI.getTransactions(address).enqueue(transactionCallback);
        } else {
            command.success();
        }
    }
}
