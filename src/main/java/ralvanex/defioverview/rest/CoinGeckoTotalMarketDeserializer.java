/*
 * Turns a global market response into one CoinGeckoTotalMarket. The coin count, the 24h cap change
 * and the update time come from its data object, and the USD total volume and market cap come from
 * nested objects. getSafeString maps missing or JSON-null fields to an empty string.
 */
package ralvanex.defioverview.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarket;

public class CoinGeckoTotalMarketDeserializer implements JsonDeserializer<CoinGeckoTotalMarket> {

    @Override
    public CoinGeckoTotalMarket deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject marketObject = json.getAsJsonObject();

        if (marketObject == null) {
            return new CoinGeckoTotalMarket();
        }

        final JsonObject data = marketObject.getAsJsonObject("data");
        String totalCoins = getSafeString(data, "active_cryptocurrencies");
        String change = getSafeString(data, "market_cap_change_percentage_24h_usd");
        // Unlike the fields above, updated_at is required: a missing data object or a missing
        // field makes this line throw.
        Long updatedAt = data.get("updated_at").getAsLong();

        CoinGeckoTotalMarket totalMarket = new CoinGeckoTotalMarket();
        totalMarket.realmSet$totalCoins(totalCoins);
        totalMarket.realmSet$change(change);
        totalMarket.realmSet$updatedAt(updatedAt);
        try {
            totalMarket.realmSet$totalVolume(data.getAsJsonObject("total_volume").get("usd").getAsString());
            totalMarket.realmSet$totalMarketCap(data.getAsJsonObject("total_market_cap").get("usd").getAsString());
        } catch (Exception ex) {
            // If either nested usd value cannot be read, both totals become "-1", even when the
            // volume had already been set.
            totalMarket.realmSet$totalVolume("-1");
            totalMarket.realmSet$totalMarketCap("-1");
        }

        return totalMarket;
    }

    private String getSafeString(JsonObject json, String field) {
        if (json == null) {
            return "";
        }
        final JsonElement jsonElement = json.get(field);
        // Comparing the element's JSON text with null catches JsonNull, whose getAsString would
        // throw.
        return jsonElement != null && !jsonElement.toString().equals("null") ? jsonElement.getAsString() : "";
    }

}
