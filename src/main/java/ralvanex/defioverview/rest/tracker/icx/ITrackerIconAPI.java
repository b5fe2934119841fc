/*
 * Retrofit GET endpoints: address/txList returns one page of an address's transactions, chosen by
 * the page and count query parameters, and address/info returns the address's balance.
 */
package ralvanex.defioverview.rest.tracker.icx;

import ralvanex.defioverview.type.explorer.IconTrackerBalance;
import ralvanex.defioverview.type.explorer.IconTrackerTransaction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ITrackerIconAPI {

    @GET("address/txList")
    Call<IconTrackerTransaction> getTransactions(@Query("address") String address, @Query("page") Integer page, @Query("count") Integer count);

    @GET("address/info")
    Call<IconTrackerBalance> getBalance(@Query("address") String address);

}
