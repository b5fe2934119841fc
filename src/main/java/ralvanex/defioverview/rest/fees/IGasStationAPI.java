/*
 * Retrofit definition of one GET to the host root, parsed as GasStationFee.
 */
package ralvanex.defioverview.rest.fees;

import ralvanex.defioverview.type.fee.GasStationFee;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IGasStationAPI {

    @GET("/")
    Call<GasStationFee> getFees();

}
