/*
 * Retrofit declaration of one POST that sends a GraphQLQuery body to the Messari Iron Bank
 * Ethereum subgraph and decodes the reply into GraphData.
 */
package ralvanex.defioverview.rest.defi.graph;

import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.GraphData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IIronBankEthAPI {

    @POST("subgraphs/name/messari/iron-bank-ethereum")
    Call<GraphData> getData(@Body GraphQLQuery body);
}
