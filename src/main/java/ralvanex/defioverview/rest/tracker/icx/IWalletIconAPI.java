/*
 * Retrofit interface with two JSON-RPC posts to v3/: each sends the given body as JSON and
 * converts the reply to IconTrackerIScore or IconTrackerStake.
 */
package ralvanex.defioverview.rest.tracker.icx;

import com.google.gson.JsonElement;

import ralvanex.defioverview.type.explorer.IconTrackerIScore;
import ralvanex.defioverview.type.explorer.IconTrackerStake;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IWalletIconAPI {

    @Headers({"Content-Type: application/json"})
    @POST("v3/")
    Call<IconTrackerIScore> getIScoreBalance(@Body JsonElement argument);

    @Headers({"Content-Type: application/json"})
    @POST("v3/")
    Call<IconTrackerStake> getStakingBalance(@Body JsonElement argument);

}
