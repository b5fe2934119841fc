/*
 * Declares Retrofit GET endpoints used by TrackerBtcAPI for an address's balance and its
 * transactions, with the address placed in the path of both.
 */
package ralvanex.defioverview.rest.tracker.btc;

import ralvanex.defioverview.type.explorer.BtcTrackerBalance;
import ralvanex.defioverview.type.explorer.BtcTrackerTransactions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ITrackerBtcAPI {
    @GET("address/{address}")
    Call<BtcTrackerBalance> getBalance(@Path("address") String address);

    /**
     * The verbose query is fixed in the relative URL, so it is sent with every transaction
     * request.
     */
    @GET("address/{address}/tx?verbose=2")
    Call<BtcTrackerTransactions> getTransactions(@Path("address") String address);
}
