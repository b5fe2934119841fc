/*
 * Retrofit definition of the gas-price oracle GET; id fills the first path segment.
 */
package ralvanex.defioverview.rest.fees;

import ralvanex.defioverview.type.fee.BlockScoutFee;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IBlockScoutAPI {

    @GET("{id}/mainnet/api/v1/gas-price-oracle")
    Call<BlockScoutFee> getFees(@Path("id") String id);

}
