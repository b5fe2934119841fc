/*
 * Declares Retrofit calls that fetch news feeds parsed as RssFeed, each bound to a fixed path
 * relative to the client's base URL, so the caller picks the method matching a site's feed path.
 * The two root calls start with a slash, so they resolve to the host root whatever path the base
 * URL has. They send the choice as a feed or format query parameter.
 */
package ralvanex.defioverview.rest;

import ralvanex.defioverview.type.RssFeed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IRssNewsFeedAPI {
    @GET("/")
    Call<RssFeed> getParamFeed(@Query("feed") String feed);

    @GET("/")
    Call<RssFeed> getParamFormat(@Query("format") String format);

    @GET("rss")
    Call<RssFeed> getRss();

    @GET("latest/feed/")
    Call<RssFeed> getLatestRss();

    @GET("view/rss")
    Call<RssFeed> getViewRss();

    @GET("xml/rss.html")
    Call<RssFeed> getXmlRss();

    @GET("news/rss")
    Call<RssFeed> getNewsRss();

    @GET("sitemap/news.xml")
    Call<RssFeed> getSitemapNewsFeed();

    @GET("feed")
    Call<RssFeed> getFeed();

    @GET("feed/default")
    Call<RssFeed> getFeedDefault();

    @GET("arc/outboundfeeds/rss/")
    Call<RssFeed> getCoinDeskFeed();

    @GET("rss/RSSMarketsMain.xml")
    Call<RssFeed> getWSJRss();

    /**
     * For a feed path that no method above serves. A relative urlFeed resolves against the base URL.
     */
    @GET
    Call<RssFeed> getUrlFeed(@Url String urlFeed);
}
