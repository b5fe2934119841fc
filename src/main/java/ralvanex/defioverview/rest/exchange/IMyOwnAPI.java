/*
 * Declares Retrofit GET endpoints on a backend for social news feeds, exchange tickers, arbitrage
 * opportunities and market data under coingecko paths. Each method returns an unexecuted Call, so
 * the caller chooses between enqueue and execute, and the base URL and converter come from the
 * Retrofit instance that creates the interface. Most methods decode into plain Lists, while
 * getTicker and getTrending return single objects.
 */
package ralvanex.defioverview.rest.exchange;

import io.realm.RealmList;

import java.util.List;

import ralvanex.defioverview.model.OpportunityExchange;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTop;
import ralvanex.defioverview.model.coingecko.CoinGeckoDerivative;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeId;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIndex;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarket;
import ralvanex.defioverview.model.social.FeedSocial;
import ralvanex.defioverview.type.ExchangeData;
import ralvanex.defioverview.type.coingecko.CoinGeckoTrendingData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IMyOwnAPI {
    @GET("news/reddit-db")
    Call<List<FeedSocial>> getRedditFeed();

    @GET("news/twitter-db")
    Call<List<FeedSocial>> getTwitterFeed();

    @GET("news/db")
    Call<List<FeedSocial>> getFeed();

    @GET("coingecko/rates")
    Call<List<CoinGeckoRate>> getExchangeRates();

    /**
     * Retrofit fills {exchangeId} from the argument, and the response is a single ExchangeData
     * object, not a list.
     */
    @GET("exchanges/{exchangeId}/ticker")
    Call<ExchangeData> getTicker(@Path("exchangeId") String exchangeId);

    @GET("exchanges/arbitrage")
    Call<List<OpportunityExchange>> getArbitrageTickers();

    @GET("coingecko/assets")
    Call<List<CoinGeckoCoinTop>> getCoins();

    @GET("coingecko/assets-trending")
    Call<CoinGeckoTrendingData> getTrending();

    @GET("coingecko/assetIds")
    Call<List<CoinGeckoId>> getCoinList();

    @GET("coingecko/exchanges")
    Call<List<CoinGeckoExchangeId>> getExchangeList();

    @GET("coingecko/global")
    Call<List<CoinGeckoTotalMarket>> getTotalMarket();

    /**
     * This method and getDerivatives decode into RealmList rather than List.
     */
    @GET("coingecko/indexes")
    Call<RealmList<CoinGeckoIndex>> getIndexes();

    @GET("coingecko/derivatives")
    Call<RealmList<CoinGeckoDerivative>> getDerivatives();
}
