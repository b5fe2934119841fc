/*
 * Declares the single fees request that CryptoFeesAPI enqueues in getProjects, resolved against
 * that client's base URL.
 */
package ralvanex.defioverview.rest;

import ralvanex.defioverview.type.CryptoFeesData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ICryptoFeesAPI {

    @GET("fees")
    Call<CryptoFeesData> getProjects();

}
