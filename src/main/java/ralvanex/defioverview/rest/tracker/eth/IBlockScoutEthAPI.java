/*
 * Declares three Retrofit GET calls that all hit the same relative "api" path and differ only in
 * the module and action query values the caller passes. The base URL comes from whichever Retrofit
 * builder creates this interface. The token balance and transaction responses are generic wrappers
 * parameterized with the Realm model classes, so Gson fills model objects directly.
 */
package ralvanex.defioverview.rest.tracker.eth;

import ralvanex.defioverview.model.tracker.eth.BlockScoutToken;
import ralvanex.defioverview.model.tracker.eth.BlockScoutTx;
import ralvanex.defioverview.type.explorer.BlockScoutBalance;
import ralvanex.defioverview.type.explorer.BlockScoutTokenBalance;
import ralvanex.defioverview.type.explorer.BlockScoutTransactions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IBlockScoutEthAPI {

    @GET("api")
    Call<BlockScoutBalance> getBalance(@Query("module") String module,
                                      @Query("action") String action,
                                      @Query("address") String address);

    @GET("api")
    Call<BlockScoutTokenBalance<BlockScoutToken>> getTokenBalance(@Query("module") String module,
                                                       @Query("action") String action,
                                                       @Query("address") String address);

    /**
     * The value of param goes out as the sort query parameter.
     */
    @GET("api")
    Call<BlockScoutTransactions<BlockScoutTx>> getTransactions(@Query("module") String module,
                                                             @Query("action") String action,
                                                             @Query("address") String address,
                                                          @Query("sort") String param);

}
