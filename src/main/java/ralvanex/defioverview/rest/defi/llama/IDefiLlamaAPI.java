/*
 * Declares Retrofit GET endpoints for protocol rankings, overall and per-chain TVL charts, and the
 * current TVL of each chain; their responses decode into RealmList model types.
 */
package ralvanex.defioverview.rest.defi.llama;

import io.realm.RealmList;

import ralvanex.defioverview.model.llama.DefiLlamaRank;
import ralvanex.defioverview.model.llama.DefiLlamaTvl;
import ralvanex.defioverview.model.llama.DefiLlamaTvlCurrent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IDefiLlamaAPI {

    @GET("protocols")
    Call<RealmList<DefiLlamaRank>> getProjects();

    @GET("charts")
    Call<RealmList<DefiLlamaTvl>> getTvl();

    /**
     * Retrofit substitutes the chain argument into the {chain} path segment.
     */
    @GET("charts/{chain}")
    Call<RealmList<DefiLlamaTvl>> getTvlPerChain(@Path("chain") String chain);

    @GET("chains")
    Call<RealmList<DefiLlamaTvlCurrent>> getCurrentTvlForChains();

}
