/*
 * Reads an exchange rates response into a map keyed by each entry under the rates object. Each
 * value is deserialized through the shared Gson context as a CoinGeckoRateValue and wrapped in a
 * CoinGeckoRate together with its key. A response without rates yields an empty map rather than
 * null.
 */
package ralvanex.defioverview.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateValue;

public class CoinGeckoRateDeserializer implements JsonDeserializer<Map<String, CoinGeckoRate>> {

    @Override
    public Map<String, CoinGeckoRate> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonRateObject = json.getAsJsonObject();
        Map<String, CoinGeckoRate> map = new HashMap<>();

        if (jsonRateObject != null && jsonRateObject.get("rates") != null) {
            JsonObject ratesObject = jsonRateObject.get("rates").getAsJsonObject();
            // HashMap order is not the JSON order, so callers cannot rely on iteration order.
            for (String key : ratesObject.keySet()) {
                JsonObject valueObject = ratesObject.get(key).getAsJsonObject();
                map.put(key, new CoinGeckoRate(key, context.deserialize(valueObject, CoinGeckoRateValue.class)));
            }
        }

        return map;
    }

}
