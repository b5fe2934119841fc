/*
 * Fetches an ICON address's balance and its first page of transactions from the tracker REST
 * service and stores them on the address's IconAddress record. Both public methods check a
 * RequestCache entry keyed by network name plus address and report success at once while it is
 * fresh. Otherwise they enqueue a Retrofit call whose callback saves the record and a new cache
 * entry, then calls success or fail on the Command. getTransactions only updates an existing
 * record, so getIconBalance has to have stored the address first.
 */
package ralvanex.defioverview.rest.tracker.icx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.tracker.icx.IconAddress;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.explorer.IconTrackerBalance;
import ralvanex.defioverview.type.explorer.IconTrackerTransaction;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackerIconAPI {

    /**
     * Created on the first getInstance call and reused, holding the single HTTP client and
     * Retrofit proxy.
     */
    private static TrackerIconAPI trackerIconInstanceAPI;
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private ITrackerIconAPI trackerIconAPI;

    public static TrackerIconAPI getInstance() {
        if (trackerIconInstanceAPI == null) {
            trackerIconInstanceAPI = new TrackerIconAPI();
        }

        return trackerIconInstanceAPI;
    }

    private TrackerIconAPI() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder().create();

        // The base URL ends in v3/, so the interface paths resolve to v3/address/info and
        // v3/address/txList.
        trackerIconAPI = new Retrofit
                .Builder()
                .baseUrl("https://tracker.icon.foundation/v3/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build()
                .create(ITrackerIconAPI.class);
    }

    /**
     * Refreshes the stored balance. uiCallback gets success at once on a fresh cache hit,
     * otherwise success or fail from the asynchronous callback.
     */
    public void getIconBalance(String address, final Command uiCallback) {

        RequestCache requestCache = RequestCacheDao.findCachedRequest(RequestTypeEnum.ICON_TRACKER_BALANCE, NetworkEnum.ICON.getName() + "_" + address);

        if (requestCache != null && !requestCache.isObsolete(RequestTypeEnum.ICON_TRACKER_BALANCE.getLimitInMs())) {
            uiCallback.success();
            return;
        }

        Callback<IconTrackerBalance> iconRequestCallback = new Callback<IconTrackerBalance>() {
            @Override
            public void onResponse(Call<IconTrackerBalance> call, Response<IconTrackerBalance> response) {

                long currentTimestamp = Calendar.getInstance().getTimeInMillis();

                // Any one of these fails the call: a non-2xx status, no body, a result other than
                // 200, or no data. The recorded code is the HTTP status, so a 2xx reply whose
                // result is not 200 is stored with a 2xx code.
                if (!response.isSuccessful() || response.body() == null || 200 != response.body().result.intValue() || response.body().data == null) {
                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_BALANCE.getCode(), NetworkEnum.ICON.getName() + "_" + address, response.code(), currentTimestamp, requestCache == null ? 0L : requestCache.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.fail();
                } else {

                    IconAddress iconAddress = IconDao.findAddress(address);

                    IconTrackerBalance body = response.body();
                    if (iconAddress != null) {
                        // For an existing record, cleanupTokens runs on the address before the new
                        // balance is set and saved.
                        IconDao.cleanupTokens(address);
                        // The balance string is stored as the tracker sent it, with no unit
                        // conversion, and a missing balance becomes 0.
                        iconAddress.realmSet$balance(body.data.realmGet$balance() != null ? body.data.realmGet$balance() : "0");
                    } else {
                        iconAddress = new IconAddress();
                        iconAddress.realmSet$balance(body.data.realmGet$balance() != null ? body.data.realmGet$balance() : "0");
                        iconAddress.realmSet$name(address);
                        iconAddress.realmSet$address(address);
                        iconAddress.realmSet$timestamp(currentTimestamp);
                    }

                    IconDao.updateOrCreateAddress(iconAddress);

                    // On success the error argument is null and the request and last-success times
                    // are both now. An existing entry keeps its id, and a new one takes the
                    // current time.
                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_BALANCE.getCode(), NetworkEnum.ICON.getName() + "_" + address, null, currentTimestamp, currentTimestamp);
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.success();
                }
            }

            @Override
            public void onFailure(Call<IconTrackerBalance> call, Throwable throwable) {
                // Only an exact match on the cause's message takes the zero-balance path; any
                // other failure goes to the error branch.
                long currentTimestamp = Calendar.getInstance().getTimeInMillis();

                // A "No Data" answer fails to parse; the address is stored with a zero balance
                if (throwable.getCause() != null && "For input string: \"No Data\"".equals(throwable.getCause().getMessage())) {

                    IconAddress iconAddress = IconDao.findAddress(address);

                    if (iconAddress != null) {
                        iconAddress.realmSet$balance("0");
                    } else {
                        iconAddress = new IconAddress();
                        iconAddress.realmSet$balance("0");
                        iconAddress.realmSet$name(address);
                        iconAddress.realmSet$address(address);
                        iconAddress.realmSet$timestamp(currentTimestamp);
                    }

                    IconDao.updateOrCreateAddress(iconAddress);

                    // Counted as a successful refresh, so until the balance limit passes, calls
                    // answer success from the cache with the zero balance.
                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_BALANCE.getCode(), NetworkEnum.ICON.getName() + "_" + address, null, currentTimestamp, currentTimestamp);
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.success();
                } else {
                    // Other failures record code 0 and carry over the previous last-success time,
                    // or 0 when there was no entry.
                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_BALANCE.getCode(), NetworkEnum.ICON.getName() + "_" + address, 0, currentTimestamp, requestCache == null ? 0L : requestCache.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.fail();
                    throwable.printStackTrace();
                }
            }
        };

        trackerIconAPI
                .getBalance(address)
                .enqueue(iconRequestCallback);
    }

    /**
     * Replaces the stored transactions with page 1 of the list, 20 entries per page; later pages
     * are never requested.
     */
    public void getTransactions(String address, final Command uiCallback) {

        RequestCache requestCache = RequestCacheDao.findCachedRequest(RequestTypeEnum.ICON_TRACKER_TRANSACTION, NetworkEnum.ICON.getName() + "_" + address);

        if (requestCache != null && !requestCache.isObsolete(RequestTypeEnum.ICON_TRACKER_TRANSACTION.getLimitInMs())) {
            uiCallback.success();
            return;
        }

        Callback<IconTrackerTransaction> iconRequestCallback = new Callback<IconTrackerTransaction>() {
            @Override
            public void onResponse(Call<IconTrackerTransaction> call, Response<IconTrackerTransaction> response) {

                long currentTimestamp = Calendar.getInstance().getTimeInMillis();

                // A non-2xx reply records the HTTP status and leaves the record untouched.
                if (!response.isSuccessful()) {
                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_TRANSACTION.getCode(), NetworkEnum.ICON.getName() + "_" + address, response.code(), currentTimestamp, requestCache == null ? 0L : requestCache.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.fail();
                } else {

                    IconAddress iconAddress = IconDao.findAddress(address);
                    IconTrackerTransaction body = response.body();

                    // A missing body, a result other than 200, or no stored IconAddress fails here
                    // with the reply's 2xx code, and no record is created for an unknown address.
                    if (body == null || iconAddress == null ||  200 != body.result) {
                        RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_TRANSACTION.getCode(), NetworkEnum.ICON.getName() + "_" + address, response.code(), currentTimestamp, requestCache == null ? 0L : requestCache.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(updatedCache);
                        uiCallback.fail();
                        return;
                    }

                    // The page's list is set on the record first, then cleanupTransactions runs
                    // for the address, and only then is the record saved.
                    iconAddress.realmSet$transactions(body.data);

                    IconDao.cleanupTransactions(address);
                    IconDao.updateOrCreateAddress(iconAddress);

                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_TRANSACTION.getCode(), NetworkEnum.ICON.getName() + "_" + address, null, currentTimestamp, currentTimestamp);
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.success();
                }
            }

            @Override
            public void onFailure(Call<IconTrackerTransaction> call, Throwable throwable) {
                long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                // Transport or conversion failures record code 0; unlike getIconBalance, a No Data
                // cause gets no special handling.
                RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_TRANSACTION.getCode(), NetworkEnum.ICON.getName() + "_" + address, 0, currentTimestamp, requestCache == null ? 0L : requestCache.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(updatedCache);
                uiCallback.fail();
                throwable.printStackTrace();
            }
        };

        trackerIconAPI
                .getTransactions(address, 1, 20)
                .enqueue(iconRequestCallback);
    }

}
