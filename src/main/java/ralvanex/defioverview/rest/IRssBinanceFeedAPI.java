/*
 * Declares one Retrofit call that fetches the feed path and parses the result as an
 * RssBinanceFeed.
 */
package ralvanex.defioverview.rest;

import ralvanex.defioverview.type.RssBinanceFeed;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IRssBinanceFeedAPI {
    @GET("feed")
    Call<RssBinanceFeed> getFeed();
}
