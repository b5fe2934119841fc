/*
 * Fetches the staked, unstaking and estimated iScore amounts for one ICON address over JSON-RPC
 * and stores them on the address's locally saved record. A single lazily created instance owns one
 * Retrofit proxy. Each public method first checks the request cache, keyed by network name plus
 * underscore plus address, and reports success at once while that entry is still fresh. Otherwise
 * it fills a shared JSON-RPC template with a method name, a time-based id and the lowercased
 * address, and sends it asynchronously. The callback then converts the hex results to decimals,
 * saves the record, rewrites the cache entry and calls success or fail on the caller's Command.
 */
package ralvanex.defioverview.rest.tracker.icx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.tracker.icx.IconAddress;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.type.explorer.IconTrackerIScore;
import ralvanex.defioverview.type.explorer.IconTrackerStake;
import ralvanex.defioverview.utils.ConstantUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WalletIconAPI {
    /**
     * Body of a JSON-RPC 2.0 icx_call request; the {id}, {method} and {address} tokens are filled
     * by plain string replacement before parsing, so the result must still be valid JSON.
     */
    private static String jsonRpcCommand = "{   \"jsonrpc\":\"2.0\",\n    \"id\" : {id},\n    \"method\":\"icx_call\",\n    \"params\":{\n           \"from\":\"hx0000000000000000000000000000000000000000\",\"to\":\"cx0000000000000000000000000000000000000000\",\n            \"dataType\":\"call\",\n            \"data\":{\n                  \"method\":\"{method}\",\n                  \"params\": {\n                      \"address\":\"{address}\"\n                   }\n            }\n    }\n} ";

    /**
     * Created on the first getInstance call and reused afterwards, so the HTTP client and Retrofit
     * proxy are built once.
     */
    private static WalletIconAPI walletIconInstanceAPI;
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    private IWalletIconAPI walletIconAPI;

    public static WalletIconAPI getInstance() {
        if (WalletIconAPI.walletIconInstanceAPI == null) {
            WalletIconAPI.walletIconInstanceAPI = new WalletIconAPI();
        }
        return WalletIconAPI.walletIconInstanceAPI;
    }

    /**
     * OkHttp logs full request and response bodies and uses the connect, read and write timeouts
     * from RestConstantUtils in seconds; a default Gson instance converts the typed responses.
     */
    private WalletIconAPI() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        this.gson = new GsonBuilder().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://wallet.icon.foundation/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();

        walletIconAPI = retrofit.create(IWalletIconAPI.class);
    }

   /**
    * Refreshes stakeBalance and unstakeBalance on the stored record; the cache key and stored
    * address use the address as passed, while the request body uses its lowercased form.
    */
   public void getStakeBalance(final String address, final Command command) {
       RequestCache rc = RequestCacheDao.findCachedRequest(RequestTypeEnum.ICON_TRACKER_STAKING, NetworkEnum.ICON.getName() + "_" + address);
       // A fresh cache entry short-circuits: success is reported with no network call and the
       // stored record is left untouched.
       if(rc != null && !rc.isObsolete(RequestTypeEnum.ICON_TRACKER_STAKING.getLimitInMs())) {
           command.success();
           return;
       }
       final RequestCache requestCache = rc;
       Callback<IconTrackerStake> callback = new Callback<IconTrackerStake>() {
           @Override
           public void onResponse(Call<IconTrackerStake> call, Response<IconTrackerStake> response) {
               long now = Calendar.getInstance().getTimeInMillis();
               if (response.isSuccessful() && response.body() != null) {

                   // An existing record is updated in place, so fields written by other calls,
                   // such as iScore, survive; a new record takes the address as its name and now
                   // as its timestamp.
                   IconAddress addressBalance = IconDao.findAddress(address);
                   if(addressBalance == null) {
                       addressBalance = new IconAddress();
                       addressBalance.name = address;
                       addressBalance.address = address;
                       addressBalance.timestamp = now;
                   }
                   IconTrackerStake.StakeResult stakeResult = response.body().result;
                   // The result fields are hex strings whose first two characters are dropped
                   // before base-16 parsing, e.g. "0x1f4" becomes 500; a missing result or field
                   // yields "0".
                   String stakeBalance = stakeResult != null && stakeResult.stake != null  ? new BigInteger(stakeResult.stake.substring(2),16).toString() : "0";
                   String unstakeBalance = stakeResult != null && stakeResult.unstake != null ? new BigInteger(stakeResult.unstake.substring(2),16).toString() : "0";

                   addressBalance.stakeBalance = stakeBalance;
                   addressBalance.unstakeBalance = unstakeBalance;
                   // Rescales the raw integer by ConstantUtils.DECIMAL_18 to 18 fractional digits
                   // with HALF_UP rounding, overwriting the unscaled string so only the scaled
                   // value is saved.
                   addressBalance.stakeBalance = new BigDecimal(addressBalance.stakeBalance).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP).toString();
                   addressBalance.unstakeBalance = new BigDecimal(addressBalance.unstakeBalance).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP).toString();

                   IconDao.updateOrCreateAddress(addressBalance);

                   // On success the entry keeps the old id, or takes now as its id when none
                   // existed, passes null as the fourth argument and sets both later timestamps to
                   // now.
                   RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                           RequestTypeEnum.ICON_TRACKER_STAKING.getCode(), NetworkEnum.ICON.getName() + "_" + address, null,
                           now, now);
                   RequestCacheDao.updateOrCreate(newRequestCache);
                   command.success();
               } else {
                   // An HTTP error or empty body records the status code, sets the attempt time to
                   // now and carries over the previous last-success time, or 0 when there was no
                   // entry.
                   RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                           RequestTypeEnum.ICON_TRACKER_STAKING.getCode(), NetworkEnum.ICON.getName() + "_" + address,
                           response.code(), now,
                           requestCache == null ? 0 : requestCache.getLastSuccessfulTimestamp());
                   RequestCacheDao.updateOrCreate(newRequestCache);
                   command.fail();
               }
           }

           @Override
           public void onFailure(Call<IconTrackerStake> call, Throwable t) {
               long now = Calendar.getInstance().getTimeInMillis();
               // A call that got no response at all records 0 in place of a status code, keeps the
               // previous last-success time and reports fail before printing the stack trace.
               RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                       RequestTypeEnum.ICON_TRACKER_STAKING.getCode(), NetworkEnum.ICON.getName() + "_" + address, 0,
                       now, requestCache == null ? 0 : requestCache.getLastSuccessfulTimestamp());
               RequestCacheDao.updateOrCreate(newRequestCache);
               command.fail();
               t.printStackTrace();
           }
       };


       Long randomLong = Calendar.getInstance().getTimeInMillis() + 21031308;
       JsonParser parser = new JsonParser();
       // The id is the current time in milliseconds plus a fixed offset; Locale.ENGLISH keeps the
       // lowercasing independent of the default locale; the filled template is parsed into a
       // JsonElement for the interface call.
       JsonElement json = parser.parse(jsonRpcCommand.replace("{address}", address.toLowerCase(Locale.ENGLISH)).replace("{method}", "getStake").replace("{id}", randomLong.toString()));
       walletIconAPI.getStakingBalance(json).enqueue(callback);
    }

    /**
     * Same cache, record and callback flow as getStakeBalance, but with queryIScore and its own
     * cache type, writing only iScore so the two values refresh independently.
     */
    public void getIScoreBalance(final String address, final Command command) {
        RequestCache rc = RequestCacheDao.findCachedRequest(RequestTypeEnum.ICON_TRACKER_ISCORE, NetworkEnum.ICON.getName() + "_" + address);
        if(rc != null && !rc.isObsolete(RequestTypeEnum.ICON_TRACKER_ISCORE.getLimitInMs())) {
            command.success();
            return;
        }
        final RequestCache requestCache = rc;
        Callback<IconTrackerIScore> callback = new Callback<IconTrackerIScore>() {
            @Override
            public void onResponse(Call<IconTrackerIScore> call, Response<IconTrackerIScore> response) {
                long now = Calendar.getInstance().getTimeInMillis();
                if (response.isSuccessful() && response.body() != null) {

                    IconAddress addressBalance = IconDao.findAddress(address);
                    if(addressBalance == null) {
                        addressBalance = new IconAddress();
                        addressBalance.name = address;
                        addressBalance.address = address;
                        addressBalance.timestamp = now;
                    }
                    IconTrackerIScore.IScoreResult iScoreResult = response.body().result;
                    // Only estimatedICX is read; it gets the same prefix strip, base-16 parse and
                    // DECIMAL_18 scaling as the stake values, defaulting to "0".
                    String iScore = iScoreResult != null && iScoreResult.estimatedICX != null  ? new BigInteger(iScoreResult.estimatedICX.substring(2),16).toString() : "0";

                    addressBalance.iScore = iScore;

                    addressBalance.iScore = new BigDecimal(addressBalance.iScore).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP).toString();

                    IconDao.updateOrCreateAddress(addressBalance);

                    RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                            RequestTypeEnum.ICON_TRACKER_ISCORE.getCode(), NetworkEnum.ICON.getName() + "_" + address, null,
                            now, now);
                    RequestCacheDao.updateOrCreate(newRequestCache);
                    command.success();
                } else {
                    RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                            RequestTypeEnum.ICON_TRACKER_ISCORE.getCode(), NetworkEnum.ICON.getName() + "_" + address,
                            response.code(), now,
                            requestCache == null ? 0 : requestCache.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(newRequestCache);
                    command.fail();
                }
            }

            @Override
            public void onFailure(Call<IconTrackerIScore> call, Throwable t) {
                long now = Calendar.getInstance().getTimeInMillis();
                RequestCache newRequestCache = new RequestCache(requestCache == null ? now : requestCache.getId(),
                        RequestTypeEnum.ICON_TRACKER_ISCORE.getCode(), NetworkEnum.ICON.getName() + "_" + address, 0,
                        now, requestCache == null ? 0 : requestCache.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(newRequestCache);
                command.fail();
                t.printStackTrace();
            }
        };


        // Its offset differs from the stake call's, so the two requests get different ids even
        // when started in the same millisecond.
        Long randomLong = Calendar.getInstance().getTimeInMillis() + 24042030;
        JsonParser parser = new JsonParser();
        JsonElement json = parser.parse(jsonRpcCommand.replace("{address}", address.toLowerCase(Locale.ENGLISH)).replace("{method}", "queryIScore").replace("{id}", randomLong.toString()));
        walletIconAPI.getIScoreBalance(json).enqueue(callback);
    }

}
