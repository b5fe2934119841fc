/*
 * Retrofit endpoint used by BenqiAvaxAPI: getData POSTs a GraphQLQuery body to a subgraph path,
 * yielding a GraphData Call.
 */
package ralvanex.defioverview.rest.defi.graph;

import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.GraphData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IBenqiAvaxAPI {

    @POST("subgraphs/name/messari/benqi-avalanche")
    Call<GraphData> getData(@Body GraphQLQuery body);
}
