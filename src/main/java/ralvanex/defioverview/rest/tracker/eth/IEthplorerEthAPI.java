/*
 * Declares the two Ethplorer GET calls used by EthplorerEthAPI; each puts the address into the
 * path and sends the key as the apiKey query parameter.
 */
package ralvanex.defioverview.rest.tracker.eth;

import java.util.List;

import ralvanex.defioverview.type.explorer.EthplorerAddress;
import ralvanex.defioverview.type.explorer.EthplorerTransaction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IEthplorerEthAPI {

    @GET("getAddressInfo/{address}")
    Call<EthplorerAddress> getBalance(@Path("address") String address,
                                      @Query("apiKey") String apiKey);

    /**
     * limit and showZeroValues are sent as query parameters; EthplorerEthAPI passes 100 and true.
     */
    @GET("getAddressTransactions/{address}")
    Call<List<EthplorerTransaction>> getTransactions(@Path("address") String address,
                                                 @Query("limit") int limit,
                                                 @Query("showZeroValues") boolean showZeroValues,
                                                 @Query("apiKey") String apiKey);
}
