package ralvanex.defioverview.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarket;

/**
 * Reads one element of the own server's global list. The element is CoinGecko's "data" object
 * itself, without the wrapper.
 */
public class MyCoinGeckoTotalMarketDeserializer implements JsonDeserializer<CoinGeckoTotalMarket> {

    @Override
    public CoinGeckoTotalMarket deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject data = json.getAsJsonObject();

        CoinGeckoTotalMarket totalMarket = new CoinGeckoTotalMarket();
        totalMarket.realmSet$totalCoins(getSafeString(data, "active_cryptocurrencies"));
        totalMarket.realmSet$change(getSafeString(data, "market_cap_change_percentage_24h_usd"));
        totalMarket.realmSet$updatedAt(data.get("updated_at").getAsLong());
        // Same rule as the CoinGecko reader: a missing usd value sets both totals to "-1".
        try {
            totalMarket.realmSet$totalVolume(data.getAsJsonObject("total_volume").get("usd").getAsString());
            totalMarket.realmSet$totalMarketCap(data.getAsJsonObject("total_market_cap").get("usd").getAsString());
        } catch (Exception ex) {
            totalMarket.realmSet$totalVolume("-1");
            totalMarket.realmSet$totalMarketCap("-1");
        }

        return totalMarket;
    }

    private String getSafeString(JsonObject json, String field) {
        final JsonElement jsonElement = json.get(field);
        return jsonElement != null && !jsonElement.isJsonNull() ? jsonElement.getAsString() : "";
    }

}
