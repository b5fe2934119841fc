/*
 * Declares the BlockScout explorer endpoints used for Ethereum Classic. All three share the
 * relative path "api" and differ only in the query values the caller passes: module and action
 * pick the operation, address picks the account, and the transaction call adds a sort order.
 */
package ralvanex.defioverview.rest.tracker.etc;

import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutToken;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutTx;
import ralvanex.defioverview.type.explorer.BlockScoutBalance;
import ralvanex.defioverview.type.explorer.BlockScoutTokenBalance;
import ralvanex.defioverview.type.explorer.BlockScoutTransactions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IBlockScoutETCAPI {
    @GET("api")
    Call<BlockScoutBalance> getBalance(@Query("module") String module, @Query("action") String action, @Query("address") String address);

    @GET("api")
    Call<BlockScoutTokenBalance<EtcBlockScoutToken>> getTokenBalance(@Query("module") String module, @Query("action") String action, @Query("address") String address);

    @GET("api")
    Call<BlockScoutTransactions<EtcBlockScoutTx>> getTransactions(@Query("module") String module, @Query("action") String action, @Query("address") String address, @Query("sort") String sort);
}
