/*
 * Declares one Retrofit GET for the stablecoin list, with the boolean sent as the includePrices
 * query parameter.
 */
package ralvanex.defioverview.rest.defi.llama;

import java.util.List;

import ralvanex.defioverview.model.llama.DefiLlamaStable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IDefiLlamaStablesAPI {

    @GET("stablecoins")
    Call<List<DefiLlamaStable>> getStablecoins(@Query("includePrices") boolean includePrices);
}
