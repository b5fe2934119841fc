/*
 * Builds EthplorerToken objects from JSON by hand instead of by reflection, and EthplorerEthAPI
 * registers it with its Gson for that type. Missing or JSON-null fields become null. Numbers read
 * as strings keep their text form, so decimals 18 becomes "18". The price always comes out in USD
 * with rate 0 unless a numeric rate is present.
 */
package ralvanex.defioverview.rest.tracker.eth;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ralvanex.defioverview.type.explorer.EthplorerPrice;
import ralvanex.defioverview.type.explorer.EthplorerToken;

public class EthplorerTokenDeserializer implements JsonDeserializer<EthplorerToken> {

    @Override
    public EthplorerToken deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the token element is not a JSON
        // object.
        JsonObject obj = jsonElement.getAsJsonObject();
        EthplorerToken token = new EthplorerToken();
        token.address = getString(obj, "address");
        token.name = getString(obj, "name");
        token.symbol = getString(obj, "symbol");
        token.decimals = getString(obj, "decimals");
        token.totalSupply = getString(obj,"totalSupply");
        token.holdersCount = getLong(obj,"holdersCount");
        token.owner = getString(obj,"owner");
        token.description = getString(obj,"description");
        token.website = getString(obj,"website");
        token.image = getString(obj,"image");
        token.price = getPrice(obj);
        return token;
    }

    private String getString(JsonObject obj, String name) {
        JsonElement element = obj.get(name);
        // getAsString also accepts numbers and booleans and returns their text.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private Long getLong(JsonObject obj, String name) {
        JsonElement element = obj.get(name);
        // A non-numeric string here makes getAsLong throw NumberFormatException.
        return element == null || element.isJsonNull() ? null : element.getAsLong();
    }

    private EthplorerPrice getPrice(JsonObject obj) {
        EthplorerPrice price = new EthplorerPrice();
        price.rate = 0d;
        price.currency = "USD";
        JsonElement element = obj.get("price");
        // A price that is absent, null or not an object, such as false, leaves the rate at 0.
        if (element != null && !element.isJsonNull() && element.isJsonObject()) {
            JsonElement elementRate = element.getAsJsonObject().get("rate");
            price.rate = elementRate != null && !elementRate.isJsonNull() ? elementRate.getAsDouble() : 0d;
        }
        return price;
    }
}
