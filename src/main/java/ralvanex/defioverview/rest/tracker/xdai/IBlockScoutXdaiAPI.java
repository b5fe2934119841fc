/*
 * Declares the explorer's three GET queries, all on the relative "api" path; Retrofit turns each
 * argument into the named query parameter, and Gson parses the JSON reply into the typed wrapper.
 */
package ralvanex.defioverview.rest.tracker.xdai;

import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutToken;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutTx;
import ralvanex.defioverview.type.explorer.BlockScoutBalance;
import ralvanex.defioverview.type.explorer.BlockScoutTokenBalance;
import ralvanex.defioverview.type.explorer.BlockScoutTransactions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IBlockScoutXdaiAPI {

    /**
     * module and action pick the explorer query; address is the account being read.
     */
    @GET("api")
    Call<BlockScoutBalance> getBalance(@Query("module") String module, @Query("action") String action, @Query("address") String address);

    @GET("api")
    Call<BlockScoutTokenBalance<XdaiBlockScoutToken>> getTokenBalance(@Query("module") String module, @Query("action") String action,
                                                                      @Query("address") String address);

    /**
     * sort controls the order of the returned transactions; the caller passes "desc".
     */
    @GET("api")
    Call<BlockScoutTransactions<XdaiBlockScoutTx>> getTransactions(@Query("module") String module, @Query("action") String action,
                                                                   @Query("address") String address, @Query("sort") String sort);
}
