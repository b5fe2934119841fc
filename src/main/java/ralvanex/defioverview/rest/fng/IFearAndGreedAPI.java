/*
 * Retrofit definition of the index GET; dataLimit becomes the limit query parameter.
 */
package ralvanex.defioverview.rest.fng;

import ralvanex.defioverview.type.fng.FearAndGreed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IFearAndGreedAPI {

    @GET("fng/")
    Call<FearAndGreed> getFearAndGreedIndex(@Query(value = "limit") int dataLimit);

}
