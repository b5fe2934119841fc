/*
 * Declares one Retrofit GET that fetches a fixed JSON asset decoded as RealTData.
 */
package ralvanex.defioverview.rest.defi.inter;

import ralvanex.defioverview.type.defi.RealTData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IFixAPI {

    @GET("assets/json/realt")
    Call<RealTData> getRealTData();

}
