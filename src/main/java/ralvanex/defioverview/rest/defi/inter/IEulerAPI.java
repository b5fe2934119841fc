/*
 * Declares one Retrofit POST that sends a GraphQL query body to a subgraph path and decodes the
 * reply as EulerData.
 */
package ralvanex.defioverview.rest.defi.inter;

import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.EulerData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IEulerAPI {

    @POST("subgraphs/name/euler-xyz/euler-mainnet")
    Call<EulerData> getData(@Body GraphQLQuery query);
}
