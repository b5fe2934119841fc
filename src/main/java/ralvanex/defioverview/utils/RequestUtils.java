/*
 * Records the outcome of each network request in a RequestCache row through RequestCacheDao, then
 * calls the command's success or fail callback. Failures keep the last successful time from the
 * earlier cache. Base URL constants and a helper that opens a page in a custom tab, falling back
 * to WebActivity, complete the class.
 */
package ralvanex.defioverview.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Calendar;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.GraphCommand;
import ralvanex.defioverview.activity.WebActivity;
import ralvanex.defioverview.enums.GraphPeriodEnum;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;

public class RequestUtils {

    /**
     * Base URLs ending in a slash, so an identifier can be appended directly.
     */
    public static final String TWITTER_PREFIX_URL = "https://twitter.com/";
    public static final String COIN_MARKET_CAP_PREFIX_URL = "https://coinmarketcap.com/currencies/";
    public static final String COINGECKO_PREFIX_URL = "https://www.coingecko.com/en/coins/";
    public static final String DEFI_LLAMA_YIELDS_PREFIX_URL = "https://defillama.com/yields/pool/";
    public static final String DEFI_LLAMA_STABLES_PREFIX_URL = "https://defillama.com/stablecoin/";


    /**
     * Only static members, so instances are not allowed.
     */
    private RequestUtils() {
    }

    /**
     * Reuses the earlier cache's id, or the current time when there is none; it stores a null
     * error code and sets both timestamps to now. The cache is written before command.success
     * runs.
     */
    public static void successfulRequest(Command command, RequestCache firstCache, RequestTypeEnum type, final String dataId) {
        long timestamp = Calendar.getInstance().getTimeInMillis();

        RequestCacheDao.updateOrCreate(new RequestCache(
                firstCache == null ? timestamp : firstCache.getId(),
                type.getCode(),
                dataId,
                null,
                timestamp,
                timestamp));

        command.success();
    }

    /**
     * Same as the plain success path, but the graph period is passed on to the callback.
     */
    public static void successfulRequest(GraphCommand command, RequestCache firstCache, RequestTypeEnum requestType, String dataId, GraphPeriodEnum graphPeriod) {
        long timestamp = Calendar.getInstance().getTimeInMillis();

        RequestCacheDao.updateOrCreate(new RequestCache(
                firstCache == null ? timestamp : firstCache.getId(),
                requestType.getCode(),
                dataId,
                null,
                timestamp,
                timestamp));

        command.success(graphPeriod);
    }

    /**
     * Stores the error code and keeps the earlier last successful time, or 0 when there was no
     * earlier cache. The callback runs before the stack trace is printed, and a null throwable is
     * allowed.
     */
    public static void failedRequest(Command command, Throwable throwable, RequestCache firstCache, RequestTypeEnum type, final String dataId, int code) {
        long timestamp = Calendar.getInstance().getTimeInMillis();

        RequestCacheDao.updateOrCreate(new RequestCache(
                firstCache == null ? timestamp : firstCache.getId(),
                type.getCode(),
                dataId,
                code,
                timestamp,
                firstCache == null ? 0 : firstCache.getLastSuccessfulTimestamp()));

        command.fail();
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same bookkeeping as the plain failure path, for graph commands; fail takes no period here.
     */
    public static void failedRequest(GraphCommand gCommand, Throwable throwable, RequestCache firstCache, RequestTypeEnum type, final String dataId, int code) {
        long timestamp = Calendar.getInstance().getTimeInMillis();

        RequestCacheDao.updateOrCreate(new RequestCache(
                firstCache == null ? timestamp : firstCache.getId(),
                type.getCode(),
                dataId,
                code,
                timestamp,
                firstCache == null ? 0 : firstCache.getLastSuccessfulTimestamp()));

        gCommand.fail();
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * Any exception from launching the custom tab falls back to WebActivity with the address in
     * the "url" extra.
     */
    public static void websiteVisitRequest(Context context, String uri) {
        try {
            CustomTabsUtils.createIntent().launchUrl(context, Uri.parse(uri));
        } catch (Exception e) {
            Intent intent = new Intent(context, WebActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", uri);
            context.startActivity(intent);
        }
    }
}
