/*
 * Declares one Retrofit POST that sends a GraphQL query as the JSON body and decodes the reply as
 * EnsResult.
 */
package ralvanex.defioverview.rest.defi.inter;

import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.EnsResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IEnsAPI {

    @POST("subgraphs/name/ensdomains/ens")
    Call<EnsResult> getBalances(@Body GraphQLQuery query);
}
