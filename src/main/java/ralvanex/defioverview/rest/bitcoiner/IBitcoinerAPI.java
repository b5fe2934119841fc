package ralvanex.defioverview.rest.bitcoiner;

import ralvanex.defioverview.model.NetworkFee;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface with one GET call returning the latest fee estimates as a NetworkFee.
 */
public interface IBitcoinerAPI {

    @GET("fees/estimates/latest")
    Call<NetworkFee> getFees();
}
