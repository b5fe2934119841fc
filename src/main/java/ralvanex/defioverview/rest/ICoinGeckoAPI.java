/*
 * Declares the CoinGecko REST endpoints as Retrofit calls. Path placeholders are filled from @Path
 * arguments, and each @Query argument becomes a query parameter that is left out when passed null.
 * The graph, top coin list, exchange rate and global market result types match the custom
 * deserializers in this package.
 */
package ralvanex.defioverview.rest;

import io.realm.RealmList;

import java.util.List;
import java.util.Map;

import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTop;
import ralvanex.defioverview.model.coingecko.CoinGeckoDerivative;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchange;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeId;
import ralvanex.defioverview.model.coingecko.CoinGeckoGraph;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIndex;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarket;
import ralvanex.defioverview.type.coingecko.CoinGeckoTrendingData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ICoinGeckoAPI {

    /**
     * The response body's prices, market_caps and total_volumes arrays are what
     * CoinGeckoGraphDeserializer reads.
     */
    @GET("coins/{id}/market_chart")
    Call<CoinGeckoGraph> getGraph(
            @Path("id") String id,
            @Query("vs_currency") String currency,
            @Query("days") String days
    );

    /**
     * Four overloads share the coins/markets path and differ only in which parameters they send;
     * Java picks one by argument count and types.
     */
    @GET("coins/markets")
    Call<RealmList<CoinGeckoCoin>> getCoins(
            @Query("vs_currency") String currency,
            @Query("ids") String ids,
            @Query("sparkline") Boolean sparkline
    );

    @GET("coins/markets")
    Call<RealmList<CoinGeckoCoin>> getCoins(
            @Query("vs_currency") String currency,
            @Query("ids") String ids,
            @Query("order") String order,
            @Query("sparkline") Boolean sparkline
    );

    /**
     * This is the only overload that sends no ids and the only one returning
     * List<CoinGeckoCoinTop>, the type CoinGeckoCoinTopDeserializer produces.
     */
    @GET("coins/markets")
    Call<List<CoinGeckoCoinTop>> getCoins(
            @Query("vs_currency") String currency,
            @Query("order") String order,
            @Query("per_page") Integer perPage,
            @Query("page") Integer page,
            @Query("sparkline") Boolean sparkline
    );

    @GET("coins/markets")
    Call<RealmList<CoinGeckoCoin>> getCoins(
            @Query("vs_currency") String currency,
            @Query("ids") String ids,
            @Query("order") String order,
            @Query("per_page") Integer perPage,
            @Query("page") Integer page,
            @Query("sparkline") Boolean sparkline
    );

    @GET("coins/list")
    Call<List<CoinGeckoId>> getCoinList();

    /**
     * The response maps onto CoinGeckoCoinTickers through that class's field annotations.
     */
    @GET("coins/{id}/tickers")
    Call<CoinGeckoCoinTickers> getCoinTickers(@Path("id") String id, @Query("include_exchange_logo") Boolean includeExchangeLogo);

    @GET("derivatives")
    Call<RealmList<CoinGeckoDerivative>> getDerivatives();

    @GET("exchanges/list")
    Call<List<CoinGeckoExchangeId>> getExchangeList();

    @GET("exchanges/{id}")
    Call<CoinGeckoExchange> getExchange(@Path("id") String id);

    @GET("indexes")
    Call<RealmList<CoinGeckoIndex>> getIndexes();

    /**
     * Returns a map keyed by rate code, the shape CoinGeckoRateDeserializer builds from the rates
     * object.
     */
    @GET("exchange_rates")
    Call<Map<String, CoinGeckoRate>> getExchangeRates();

    @GET("search/trending")
    Call<CoinGeckoTrendingData> getTrending();

    /**
     * The result type is the one CoinGeckoTotalMarketDeserializer fills from the data object.
     */
    @GET("global")
    Call<CoinGeckoTotalMarket> getTotalMarket();

}
