/*
 * Declares the TronScan account-balance and transaction-list GET endpoints, whose relative paths
 * resolve against the base URL that TronScanAPI configures.
 */
package ralvanex.defioverview.rest.tracker.trx;

import ralvanex.defioverview.type.explorer.TronScanBalance;
import ralvanex.defioverview.type.explorer.TronScanTransactions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ITronScanAPI {

    @GET("account")
    Call<TronScanBalance> getBalance(@Query("address") String address);

    /**
     * TronScanAPI always calls this with sort "-timestamp", count true, limit 20 and start 0.
     */
    @GET("transaction")
    Call<TronScanTransactions> getTransactions(@Query("sort") String sort, @Query("count") Boolean count,
                                          @Query("limit") Integer limit, @Query("start") Integer start,
                                          @Query("address") String address);
}
