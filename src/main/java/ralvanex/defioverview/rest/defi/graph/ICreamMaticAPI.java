/*
 * Retrofit endpoint used by CreamMaticAPI: getData POSTs a GraphQLQuery body to a subgraph path,
 * yielding a GraphData Call.
 */
package ralvanex.defioverview.rest.defi.graph;

import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.GraphData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICreamMaticAPI {

    @POST("subgraphs/name/messari/cream-finance-polygon")
    Call<GraphData> getData(@Body GraphQLQuery body);
}
