/*
 * Fetches and stores the RSS feed of one news source. The constructor builds a Retrofit client
 * over OkHttp with XML conversion, body logging and the shared timeouts. getRssFeed asks
 * RequestCacheDao first and goes to the network only when there is no entry or the entry is past
 * the news-feed limit. A good response is mapped to RssFeedModel items and written through
 * RssFeedDao. RequestUtils then records the outcome and notifies the command.
 */
package ralvanex.defioverview.rest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.RssFeedDao;
import ralvanex.defioverview.model.RssFeedModel;
import ralvanex.defioverview.type.RssFeed;
import ralvanex.defioverview.type.RssFeedItem;
import ralvanex.defioverview.utils.RequestUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * One client per news source. The base URL is the source's urlHome, and urlFeed picks the
 * interface method.
 */
public class RssNewsFeedAPI {

    private RssFeedEnum rssFeedEnum;
    private IRssNewsFeedAPI rssNewsFeedAPI;

    public RssNewsFeedAPI(RssFeedEnum rssFeedEnum) {
        this.rssFeedEnum = rssFeedEnum;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs whole request and response bodies, feed XML included.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        // An absolute urlFeed lives on another host than urlHome; that host's root is the base.
        String baseUrl = rssFeedEnum.urlFeed.startsWith("http") ? HttpUrl.get(rssFeedEnum.urlFeed).resolve("/").toString() : rssFeedEnum.urlHome;

        rssNewsFeedAPI = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .callFactory(httpClientBuilder.build())
                .build().create(IRssNewsFeedAPI.class);
    }

    /**
     * Each source has its own cache entry, keyed by the enum name. Every path ends in exactly one
     * success() or fail().
     */
    public void getRssFeed(final Command command) {
        final RequestTypeEnum requestType = RequestTypeEnum.NEWS_FEED;
        final RequestCache cachedRequest = RequestCacheDao.findCachedRequest(requestType, rssFeedEnum.name());

        // A fresh entry skips the network and leaves the stored items as they are.
        if (cachedRequest == null || cachedRequest.isObsolete(requestType.getLimitInMs())) {
            Callback<RssFeed> callback = new Callback<RssFeed>() {
                @Override
                public void onResponse(Call<RssFeed> call, Response<RssFeed> response) {
                    // A successful status with an empty body still counts as failure, reported
                    // with that status, such as 200.
                    if (response.isSuccessful() && response.body() != null) {
                        List<RssFeedModel> items = new ArrayList<>();
                        for (RssFeedItem item : response.body().getmChannel().getFeedItems()) {
                            items.add(new RssFeedModel(item, rssFeedEnum));
                        }
                        // The cleanup runs before the insert, so it can only act on items stored
                        // by earlier fetches.
                        RssFeedDao.deleteOldItems();
                        RssFeedDao.updateOrCreate(items);
                        // Reached only after both DAO writes have returned.
                        RequestUtils.successfulRequest(command, cachedRequest, requestType, rssFeedEnum.name());
                    } else {
                        // response.code() carries the HTTP status, such as 404; onFailure passes 0
                        // instead because no status exists there.
                        RequestUtils.failedRequest(command, null, cachedRequest, requestType, rssFeedEnum.name(), response.code());
                    }
                }

                @Override
                public void onFailure(Call<RssFeed> call, Throwable t) {
                    // Transport and XML parse errors both end here.
                    RequestUtils.failedRequest(command, t, cachedRequest, requestType, rssFeedEnum.name(), 0);
                }
            };
            // enqueue runs the call off the calling thread. On Android, Retrofit delivers the
            // callback on the main thread, so the DAO writes above run there.
            getFeedCall().enqueue(callback);
        } else {
            command.success();
        }
    }

    /**
     * Maps urlFeed to the interface method with the matching fixed path. Each case must equal
     * urlFeed exactly, so "feed" and "feed/" take different branches.
     */
    private Call<RssFeed> getFeedCall() {
        switch (rssFeedEnum.urlFeed) {
            case "feed":
                return rssNewsFeedAPI.getFeed();
            case "feed/default":
                return rssNewsFeedAPI.getFeedDefault();
            case "rss":
                return rssNewsFeedAPI.getRss();
            case "view/rss":
                return rssNewsFeedAPI.getViewRss();
            case "news/rss":
                return rssNewsFeedAPI.getNewsRss();
            case "xml/rss.html":
                return rssNewsFeedAPI.getXmlRss();
            case "sitemap/news.xml":
                return rssNewsFeedAPI.getSitemapNewsFeed();
            case "arc/outboundfeeds/rss/":
                return rssNewsFeedAPI.getCoinDeskFeed();
            // Here the string is not a path: "rss2" is handed to getParamFeed as a separate value.
            case "?feed=rss2":
                return rssNewsFeedAPI.getParamFeed("rss2");
            // The one absolute address among the cases. The constructor already made its host root
            // the base URL, so this request goes to that host.
            case "https://feeds.a.dj.com/rss/RSSMarketsMain.xml":
                return rssNewsFeedAPI.getWSJRss();
            default:
                // e.g. "feed/" or "lrss/feed.xml", fetched as written
                return rssNewsFeedAPI.getUrlFeed(rssFeedEnum.urlFeed);
        }
    }
}
