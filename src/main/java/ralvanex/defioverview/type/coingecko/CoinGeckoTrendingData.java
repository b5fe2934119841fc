/*
 * Wraps the trending coin list, where each entry nests its CoinGeckoTrending under an item field.
 */
package ralvanex.defioverview.type.coingecko;

import java.util.List;

import ralvanex.defioverview.model.coingecko.CoinGeckoTrending;

public class CoinGeckoTrendingData {
    public List<Data> coins;

    public static class Data {
        public CoinGeckoTrending item;
    }
}
