/*
 * Retrofit endpoint: getData POSTs a GraphQLQuery body to a fixed subgraph path, returning a Call
 * parsed into GraphData.
 */
package ralvanex.defioverview.rest.defi.graph;

import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.GraphData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IAaveV2EthAPI {

    @POST("subgraphs/name/messari/aave-v2-ethereum")
    Call<GraphData> getData(@Body GraphQLQuery body);
}
