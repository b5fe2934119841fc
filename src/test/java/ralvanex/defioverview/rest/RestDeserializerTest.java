/*
 * Checks two custom Gson deserializers on fixed JSON strings, each registered on a GsonBuilder for
 * the same type token that the app's API classes use. The first reads a JSON array into a list of
 * CoinGeckoTotalMarket, and the adapter runs once per element. The second turns a whole news
 * response object into a RealmList of MessariNews. No Android runtime is needed, so the class runs
 * as a plain JUnit test.
 */
package ralvanex.defioverview.rest;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.util.List;

import org.junit.Test;

import ralvanex.defioverview.model.MessariNews;
import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarket;

public class RestDeserializerTest {

    @Test
    public void ownServerGlobalListReadsEachElement() {
        // registered as in MyOwnAPI
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<CoinGeckoTotalMarket>(){}.getType(), new CoinGeckoTotalMarketDeserializer()).create();
        // Each array element wraps its fields in a "data" object; Gson applies the registered
        // adapter to every element of the List type.
        List<CoinGeckoTotalMarket> list = gson.fromJson("[{\"data\":{\"updated_at\":1700000000,\"active_cryptocurrencies\":12000,"
                + "\"market_cap_change_percentage_24h_usd\":-1.25,\"total_market_cap\":{\"usd\":1.5E12,\"eur\":1.4E12},"
                + "\"total_volume\":{\"usd\":6.0E10}}}]", new TypeToken<List<CoinGeckoTotalMarket>>(){}.getType());

        CoinGeckoTotalMarket market = list.get(0);
        // updated_at is kept as a Long, while the two fields below are stored as strings.
        assertEquals(Long.valueOf(1700000000L), market.realmGet$updatedAt());
        // The integer count 12000 becomes the string "12000".
        assertEquals("12000", market.realmGet$totalCoins());
        // The negative percentage -1.25 is kept as the string "-1.25".
        assertEquals("-1.25", market.realmGet$change());
        // Only the "usd" entry of total_market_cap is taken (1.5E12, not the eur 1.4E12). The
        // string is parsed before comparing, so the check does not depend on how the number was
        // written out.
        assertEquals(1.5E12, Double.parseDouble(market.realmGet$totalMarketCap()), 0);
        // total_volume holds only a usd entry here, and that entry is what gets read.
        assertEquals(6.0E10, Double.parseDouble(market.realmGet$totalVolume()), 0);
    }

    @Test
    public void messariNewsReadsTheDataList() {
        // registered as in MessariAPI
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<RealmList<MessariNews>>(){}.getType(), new MessariNewsDeserializer()).create();
        // The adapter reads the "data" array of the top-level object; "status" sits beside it, and
        // tags is an empty array.
        RealmList<MessariNews> news = gson.fromJson("{\"status\":{\"timestamp\":\"2021-03-01T11:00:00Z\"},\"data\":[{\"id\":\"a-1\","
                + "\"title\":\"T\",\"content\":\"C\",\"url\":\"https://messari.io/article/t\",\"published_at\":\"2021-03-01T10:20:30.123Z\","
                + "\"author\":{\"name\":\"N\"},\"tags\":[]}]}", new TypeToken<RealmList<MessariNews>>(){}.getType());

        assertEquals(1, news.size());
        MessariNews item = news.get(0);
        assertEquals("a-1", item.uuid);
        assertEquals("T", item.title);
        assertEquals("C", item.content);
        // The JSON "url" field ends up in link.
        assertEquals("https://messari.io/article/t", item.link);
        // The author comes from the nested author.name.
        assertEquals("N", item.author);
        // The expected value is published_at with its .123 milliseconds dropped.
        assertEquals(1614594030000L, item.published.getTime());
        // timestamp takes the same published_at value, not the status timestamp of the response.
        assertEquals(1614594030000L, item.timestamp);
    }
}
