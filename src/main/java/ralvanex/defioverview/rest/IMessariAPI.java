/*
 * Declares Retrofit calls for per-asset metrics and profile, whose code argument fills the {code}
 * path segment, and for a news list returned as a RealmList.
 */
package ralvanex.defioverview.rest;

import io.realm.RealmList;

import ralvanex.defioverview.model.MessariAssetMetrics;
import ralvanex.defioverview.model.MessariAssetProfile;
import ralvanex.defioverview.model.MessariNews;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IMessariAPI {

    @GET("assets/{code}/metrics")
    Call<MessariAssetMetrics> getCoinMetrics(@Path("code") String code);

    @GET("assets/{code}/profile")
    Call<MessariAssetProfile> getCoinProfile(@Path("code") String code);

    @GET("news")
    Call<RealmList<MessariNews>> getNews();

}
