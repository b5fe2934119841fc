/*
 * Reads an ICON address's staked, unstaking and estimated reward amounts through JSON-RPC icx_call
 * posts and stores them on the address's IconAddress record. Each public method first looks up a
 * RequestCache entry keyed by network name plus address, and while that entry is fresh it reports
 * success without a request. Otherwise it fills the shared template and enqueues the call on the
 * Retrofit proxy built once in the private constructor. The callback then saves the IconAddress
 * and a new cache entry before calling success or fail on the Command.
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

public class BlockMoveAPI {

    /**
     * JSON-RPC body template whose {id}, {method} and {address} are filled by String.replace
     * before parsing. {id} is unquoted, so only a numeric replacement keeps valid JSON, and an
     * address containing a double quote makes the parse throw before any request is sent.
     */
    private static String jsonRpcCommand = "" +
            "{" +
            "   \"jsonrpc\":\"2.0\",\n" +
            "    \"id\" : {id},\n" +
            "    \"method\":\"icx_call\",\n" +
            "    \"params\":{\n" +
            "           \"from\":\"hx0000000000000000000000000000000000000000\",\"to\":\"cx0000000000000000000000000000000000000000\",\n" +
            "            \"dataType\":\"call\",\n" +
            "            \"data\":{\n" +
            "                  \"method\":\"{method}\",\n" +
            "                  \"params\": {\n" +
            "                      \"address\":\"{address}\"\n" +
            "                   }\n" +
            "            }\n" +
            "    }\n" +
            "} ";
    /**
     * Created on the first getInstance call and reused afterwards, so the HTTP client and Retrofit
     * proxy are built once.
     */
    private static BlockMoveAPI blockMoveInstanceAPI;
    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;
    /**
     * Both proxy methods POST to the same v3/ path, so the contract call that runs is chosen only
     * by the {method} value in the body.
     */
    private IBlockMoveAPI blockMoveAPI;

    public static BlockMoveAPI getInstance() {
        if (blockMoveInstanceAPI == null) {
            blockMoveInstanceAPI = new BlockMoveAPI();
        }

        return blockMoveInstanceAPI;
    }

    private BlockMoveAPI() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder().create();

        // The base URL ends in a slash, so the interface's relative path v3/ resolves to api/v3/.
        blockMoveAPI = new Retrofit
                .Builder()
                .baseUrl("https://ctz.solidwallet.io/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build()
                .create(IBlockMoveAPI.class);
    }

    /**
     * Fetches and stores stake and unstake amounts. uiCallback gets success at once on a fresh
     * cache hit; otherwise it gets success or fail from the asynchronous callback after this
     * method has returned.
     */
    public void getStakeBalance(String address, final Command uiCallback) {

        // The cache key uses the address exactly as passed, while the request body lowercases it,
        // so the same address in another letter case gets a separate cache entry.
        RequestCache requestCache = RequestCacheDao.findCachedRequest(RequestTypeEnum.ICON_TRACKER_STAKING, NetworkEnum.ICON.getName() + "_" + address);

        // When isObsolete is false for the staking limit, no request is made and the stored
        // amounts stay as they are.
        if (requestCache != null && !requestCache.isObsolete(RequestTypeEnum.ICON_TRACKER_STAKING.getLimitInMs())) {
            uiCallback.success();
            return;
        }

        Callback<IconTrackerStake> iconRequestCallback = new Callback<IconTrackerStake>() {
            @Override
            public void onResponse(Call<IconTrackerStake> call, Response<IconTrackerStake> response) {

                long currentTimestamp = Calendar.getInstance().getTimeInMillis();

                // Any 2xx reply with a body counts as success, even without a JSON-RPC result; a
                // null result stores zero for both amounts.
                if (response.isSuccessful() && response.body() != null) {


                    // A new record gets the address as both name and address and the current time
                    // as timestamp; an existing record keeps its other fields.
                    IconAddress iconAddress = IconDao.findAddress(address);
                    if (iconAddress == null) {
                        iconAddress = new IconAddress();
                        iconAddress.realmSet$name(address);
                        iconAddress.realmSet$address(address);
                        iconAddress.realmSet$timestamp(currentTimestamp);
                    }

                    // Values come as hex strings in loop units (1 ICX = 10^18 loop)
                    IconTrackerStake.StakeResult stakeBody = response.body().result;
                    // substring(2) drops the two-character prefix before base-16 parsing, for
                    // example 0x1bc16d674ec80000 becomes 2000000000000000000. A value shorter than
                    // two characters throws here, inside the callback, so neither success nor fail
                    // runs.
                    iconAddress.realmSet$stakeBalance(stakeBody != null && stakeBody.stake != null ? new BigInteger(stakeBody.stake.substring(2), 16).toString() : "0");
                    iconAddress.realmSet$unstakeBalance(stakeBody != null && stakeBody.unstake != null ? new BigInteger(stakeBody.unstake.substring(2), 16).toString() : "0");
                    // Replaces the integer string with its quotient by ConstantUtils.DECIMAL_18 at
                    // scale 18 with HALF_UP rounding. At that scale, BigDecimal.toString renders a
                    // zero amount as 0E-18.
                    iconAddress.realmSet$stakeBalance(new BigDecimal(iconAddress.realmGet$stakeBalance()).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP).toString());
                    iconAddress.realmSet$unstakeBalance(new BigDecimal(iconAddress.realmGet$unstakeBalance()).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP).toString());
                    IconDao.updateOrCreateAddress(iconAddress);

                    // On success the error argument is null and both the request time and the
                    // last-success time are now. An existing entry keeps its id so updateOrCreate
                    // overwrites it, while a new one takes the current time as its id.
                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_STAKING.getCode(), NetworkEnum.ICON.getName() + "_" + address, null, currentTimestamp, currentTimestamp);
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.success();

                } else {
                    // A non-2xx reply or an empty body records the HTTP code and carries over the
                    // previous last-success time, or 0 when there was no entry; the stored amounts
                    // are left unchanged.
                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_STAKING.getCode(), NetworkEnum.ICON.getName() + "_" + address, response.code(), currentTimestamp, requestCache == null ? 0L : requestCache.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.fail();
                }
            }

            @Override
            public void onFailure(Call<IconTrackerStake> call, Throwable throwable) {
                long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                // Transport or conversion failures record code 0 where the error branch records
                // the HTTP status.
                RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_STAKING.getCode(), NetworkEnum.ICON.getName() + "_" + address, 0, currentTimestamp, requestCache == null ? 0L : requestCache.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(updatedCache);
                uiCallback.fail();
                throwable.printStackTrace();
            }
        };

        long currentDate = Calendar.getInstance().getTimeInMillis();

        // JSON-RPC request id derived from the current time
        Long randomRequestId = currentDate + 21031308L;

        JsonParser jsonParser = new JsonParser();
        // The address is lowercased with Locale.ENGLISH only in the body, so the device locale's
        // case rules cannot change it.
        JsonElement postParams = jsonParser.parse(jsonRpcCommand
                .replace("{address}",address.toLowerCase(Locale.ENGLISH))
                .replace("{method}","getStake")
                .replace("{id}",randomRequestId.toString()));

        // requestCache, as read before the request, is captured by the callback to decide whether
        // to reuse an entry id and carry over the last-success time.
        blockMoveAPI
                .getStakingBalance(postParams)
                .enqueue(iconRequestCallback);
    }



    /**
     * Follows the same cache, request and storage flow as getStakeBalance, but uses queryIScore
     * under the ICON_TRACKER_ISCORE cache type.
     */
    public void getIScoreBalance(String address, final Command uiCallback) {

        RequestCache requestCache = RequestCacheDao.findCachedRequest(RequestTypeEnum.ICON_TRACKER_ISCORE, NetworkEnum.ICON.getName() + "_" + address);

        if (requestCache != null && !requestCache.isObsolete(RequestTypeEnum.ICON_TRACKER_ISCORE.getLimitInMs())) {
            uiCallback.success();
            return;
        }

        Callback<IconTrackerIScore> iconRequestCallback = new Callback<IconTrackerIScore>() {
            @Override
            public void onResponse(Call<IconTrackerIScore> call, Response<IconTrackerIScore> response) {

                long currentTimestamp = Calendar.getInstance().getTimeInMillis();

                if (response.isSuccessful() && response.body() != null) {


                    IconAddress iconAddress = IconDao.findAddress(address);
                    if (iconAddress == null) {
                        iconAddress = new IconAddress();
                        iconAddress.realmSet$name(address);
                        iconAddress.realmSet$address(address);
                        iconAddress.realmSet$timestamp(currentTimestamp);
                    }

                    IconTrackerIScore.IScoreResult iScoreBody = response.body().result;
                    // Only estimatedICX is read. It gets the same prefix strip, base-16 parse and
                    // scale-18 division as the stake values, and a null result or field stores 0.
                    iconAddress.realmSet$iScore(iScoreBody != null && iScoreBody.estimatedICX != null ? new BigInteger(iScoreBody.estimatedICX.substring(2), 16).toString(): "0");
                    iconAddress.realmSet$iScore(new BigDecimal(iconAddress.realmGet$iScore()).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP).toString());
                    IconDao.updateOrCreateAddress(iconAddress);

                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_ISCORE.getCode(), NetworkEnum.ICON.getName() + "_" + address, null, currentTimestamp, currentTimestamp);
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.success();

                } else {
                    RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_ISCORE.getCode(), NetworkEnum.ICON.getName() + "_" + address, response.code(), currentTimestamp, requestCache == null ? 0L : requestCache.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(updatedCache);
                    uiCallback.fail();
                }
            }

            @Override
            public void onFailure(Call<IconTrackerIScore> call, Throwable throwable) {
                long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                RequestCache updatedCache = new RequestCache(requestCache == null ? currentTimestamp : requestCache.getId(), RequestTypeEnum.ICON_TRACKER_ISCORE.getCode(), NetworkEnum.ICON.getName() + "_" + address, 0, currentTimestamp, requestCache == null ? 0L : requestCache.getLastSuccessfulTimestamp());
                RequestCacheDao.updateOrCreate(updatedCache);
                uiCallback.fail();
                throwable.printStackTrace();
            }
        };

        long currentDate = Calendar.getInstance().getTimeInMillis();

        // JSON-RPC request id derived from the current time
        Long randomRequestId = currentDate + 24042030L;

        JsonParser jsonParser = new JsonParser();
        // Same template as the stake request, with queryIScore as the method and a different fixed
        // offset added to the current time for the id.
        JsonElement postParams = jsonParser.parse(jsonRpcCommand
                .replace("{address}",address.toLowerCase(Locale.ENGLISH))
                .replace("{method}","queryIScore")
                .replace("{id}",randomRequestId.toString()));

        blockMoveAPI
                .getIScoreBalance(postParams)
                .enqueue(iconRequestCallback);
    }

}
