/*
 * Declares Retrofit calls for vtoken market data and account balances; balances are requested by
 * POSTing an AccountQuery body and decoded as CompoundBalance.
 */
package ralvanex.defioverview.rest.defi.inter;

import ralvanex.defioverview.rest.defi.VenusAPI;
import ralvanex.defioverview.type.defi.CompoundBalance;
import ralvanex.defioverview.type.defi.VenusData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IVenusAPI {

    @GET("vtoken")
    Call<VenusData> getData();

    @POST("account")
    Call<CompoundBalance> getBalances(@Body VenusAPI.AccountQuery query);
}
