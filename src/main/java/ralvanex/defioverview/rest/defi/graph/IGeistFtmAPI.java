/*
 * Retrofit endpoint used by GeistFtmAPI: getData POSTs a GraphQLQuery body to a subgraph path,
 * yielding a GraphData Call.
 */
package ralvanex.defioverview.rest.defi.graph;

import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.GraphData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IGeistFtmAPI {

    @POST("subgraphs/name/messari/geist-finance-fantom")
    Call<GraphData> getData(@Body GraphQLQuery body);
}
