/*
 * Turns the fee-estimates JSON into a NetworkFee by reading sat_per_vbyte from the "30", "60" and
 * "120" entries under "estimates" as fast, average and slow, tagged with the Bitcoin network code.
 */
package ralvanex.defioverview.rest.bitcoiner;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.NetworkFee;

public class BitcoinerFeeDeserializer implements JsonDeserializer<NetworkFee> {

    @Override
    public NetworkFee deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        NetworkFee fee = new NetworkFee();

        // A body that is not a JSON object throws here, outside the try blocks, so the whole parse
        // fails.
        JsonObject responseObject = json.getAsJsonObject();
        JsonObject estimatesObject = responseObject.getAsJsonObject("estimates");

        // Each rate has its own try, so a missing "estimates" object, a missing key or a
        // non-numeric value sets just that rate to 0.0 while the others still parse.
        try {
            fee.realmSet$fast(estimatesObject.getAsJsonObject("30").get("sat_per_vbyte").getAsDouble());
        } catch (Exception e) {
            fee.realmSet$fast(0.0);
        }
        try {
            fee.realmSet$average(estimatesObject.getAsJsonObject("60").get("sat_per_vbyte").getAsDouble());
        } catch (Exception e) {
            fee.realmSet$average(0.0);
        }
        try {
            fee.realmSet$slow(estimatesObject.getAsJsonObject("120").get("sat_per_vbyte").getAsDouble());
        } catch (Exception e) {
            fee.realmSet$slow(0.0);
        }

        fee.realmSet$symbol(NetworkEnum.BITCOIN.code);

        return fee;
    }
}
