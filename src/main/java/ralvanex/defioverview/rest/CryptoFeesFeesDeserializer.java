/*
 * Builds each CryptoFeeProtocolFee from a fee object by copying its date string and reading fee as
 * a double. A fee that is JSON null or an object becomes -1.0, which the descending sort in
 * CryptoFeesAPI places below any non-negative fee.
 */
package ralvanex.defioverview.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ralvanex.defioverview.model.CryptoFeeProtocolFee;

public class CryptoFeesFeesDeserializer implements JsonDeserializer<CryptoFeeProtocolFee> {

    @Override
    public CryptoFeeProtocolFee deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject feeObject = json.getAsJsonObject();
        CryptoFeeProtocolFee fee = new CryptoFeeProtocolFee();
        // A missing date field makes get return null, so this line throws.
        fee.realmSet$date(feeObject.get("date").getAsString());
        final JsonElement jsonElement = feeObject.get("fee");
        if (jsonElement.isJsonNull() || jsonElement.isJsonObject()) {
            fee.realmSet$fee(-1.0);
        } else {
            fee.realmSet$fee(jsonElement.getAsDouble());
        }
        return fee;
    }

}
