/*
 * Retrofit interface for JSON-RPC posts: both methods send the given JSON body to v3/ with a JSON
 * content type and differ only in whether Gson converts the reply to IconTrackerIScore or
 * IconTrackerStake.
 */
package ralvanex.defioverview.rest.tracker.icx;

import com.google.gson.JsonElement;

import ralvanex.defioverview.type.explorer.IconTrackerIScore;
import ralvanex.defioverview.type.explorer.IconTrackerStake;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IBlockMoveAPI {

    @Headers({"Content-Type: application/json"})
    @POST("v3/")
    Call<IconTrackerIScore> getIScoreBalance(@Body JsonElement argument);

    @Headers({"Content-Type: application/json"})
    @POST("v3/")
    Call<IconTrackerStake> getStakingBalance(@Body JsonElement argument);

}
