/*
 * Declares the two Retrofit GET endpoints used by CosmosStationAPI: an account balance with the
 * address in the path, and a transaction list looked up by address.
 */
package ralvanex.defioverview.rest.tracker.atom;

import ralvanex.defioverview.type.explorer.AtomTrackerBalance;
import ralvanex.defioverview.type.explorer.AtomTrackerTransaction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ICosmosStationAPI {
    @GET("account/{address}")
    Call<AtomTrackerBalance> getBalance(@Path("address") String address);

    /**
     * The address is sent as a query parameter.
     */
    @GET("transactions")
    Call<AtomTrackerTransaction> getTransactions(@Query("address") String address);
}
