/*
 * Declares the single Retrofit GET on pools, which decodes into one DefiLlamaYields wrapper
 * object.
 */
package ralvanex.defioverview.rest.defi.llama;

import ralvanex.defioverview.type.defi.llama.DefiLlamaYields;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IDefiLlamaYieldsAPI {

    @GET("pools")
    Call<DefiLlamaYields> getYields();

}
