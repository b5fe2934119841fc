/*
 * Declares Retrofit calls for token-market data and for account balances; each path resolves
 * against the client's base URL.
 */
package ralvanex.defioverview.rest.defi.inter;

import ralvanex.defioverview.type.defi.CompoundBalance;
import ralvanex.defioverview.type.defi.CompoundData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICompoundAPI {

    @GET("ctoken")
    Call<CompoundData> getData();

    @GET("account")
    Call<CompoundBalance> getBalances(@Query("addresses[]") String addresses);
}
