/*
 * Turns a JSON object holding a "peggedAssets" array into DefiLlamaStable entries. For each asset
 * it copies the string fields, reads circulation figures nested under the asset's peg type, and
 * flattens per-chain current circulation into one string. The helpers map absent keys and JSON
 * null to null. The circulation lookups return 0.0 whenever reading throws.
 */
package ralvanex.defioverview.rest.defi.llama;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.model.llama.DefiLlamaStable;

public class DefiLlamaStablesDeserializer implements JsonDeserializer<List<DefiLlamaStable>> {

    @Override
    public List<DefiLlamaStable> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<DefiLlamaStable> stables = new ArrayList<>();

        JsonObject obj = json.getAsJsonObject();
        if(obj == null){
            return stables;
        }

        JsonArray values = obj.getAsJsonArray("peggedAssets");

        for (JsonElement element : values) {
            JsonObject value = element.getAsJsonObject();

            if (value == null) {
                continue;
            }
            DefiLlamaStable stable = new DefiLlamaStable();

            stable.setId(getStringValue(value, "id"));
            stable.setCoingeckoId(getStringValue(value, "gecko_id"));
            stable.setName(getStringValue(value, "name"));
            stable.setSymbol(getStringValue(value, "symbol"));
            stable.setPegMechanism(getStringValue(value, "pegMechanism"));

            String pegType = getStringValue(value, "pegType");
            // The local pegType keeps its full value for the lookups below, while the stored type
            // drops the first six characters: "peggedUSD" is stored as "USD".
            stable.setPegType(pegType != null ? pegType.substring(6) : null);//strip the "pegged" prefix

            // Circulation objects are keyed by the full peg type, as in circulating.peggedUSD;
            // without a peg type the four circulation fields are never set.
            if (pegType != null) {
                stable.setCirculating(getCirculationValue(value, "circulating", pegType));
                stable.setCirculatingPrevDay(getCirculationValue(value, "circulatingPrevDay", pegType));
                stable.setCirculatingPrevWeek(getCirculationValue(value, "circulatingPrevWeek", pegType));
                stable.setCirculatingPrevMonth(getCirculationValue(value, "circulatingPrevMonth", pegType));
            }

            stable.setPrice(getDoubleValue(value, "price"));

            // Builds "chain:amount" pairs joined by ';'. For example, chains [A, B], where A's
            // current amount is 12.5 and B has none, give "A:12.5;B:0.0". A missing chains array
            // leaves the empty string.
            String chains = "";

            JsonArray chainList = value.getAsJsonArray("chains");
            if (chainList != null) {
                JsonElement chainCirculationsJson = value.get("chainCirculating");
                JsonObject chainCirculations = chainCirculationsJson != null && chainCirculationsJson.isJsonObject() ? chainCirculationsJson.getAsJsonObject() : null;

                for (JsonElement chainJson : chainList) {
                    String chain = chainJson.getAsString();
                    // Reads chainCirculating.<chain>.current.<pegType>; if chainCirculating is not
                    // an object, or the amount comes back null, 0.0 is written.
                    Double chainCirculation = chainCirculations != null ? getChainCirculationValue(chainCirculations, chain, "current", pegType) : null;

                    if (chains.isEmpty()) {
                        chains = chain + ":" + (chainCirculation == null ? 0.0 : chainCirculation);
                    } else {
                        chains += ";" + chain + ":" + (chainCirculation == null ? 0.0 : chainCirculation);
                    }
                }
            }
            stable.setChains(chains);

            stables.add(stable);
        }
        return stables;
    }

    /**
     * Absent keys and JSON null both give null.
     */
    private String getStringValue(JsonObject value, String key) {
        JsonElement element = value.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * A chain with no entry yields a null object, which makes getCirculationValue fail inside its
     * own try and return 0.0; this outer catch also turns a non-object entry into 0.0.
     */
    private Double getChainCirculationValue(JsonObject chainCirculations, String chain, String circulationPropName, String pegType) {
        try {
            JsonObject chainCirculation = chainCirculations.getAsJsonObject(chain);
            return getCirculationValue(chainCirculation, circulationPropName, pegType);
        }catch (Exception e){
            return 0.0;
        }
    }

    /**
     * Returns null when the named sub-object is absent, and 0.0 when reading throws, for example
     * on a null parent, a non-object entry or a non-numeric amount.
     */
    private Double getCirculationValue(JsonObject value, String circulationPropName, String pegType) {
        try {
            JsonObject circulation = value.getAsJsonObject(circulationPropName);
            if(circulation == null){
                return null;
            }

            return getDoubleValue(circulation, pegType);
        }catch (Exception e){
            return 0.0;
        }
    }

    private Double getChainCirculationValue(JsonObject chainCirculations, String chainName, String pegType) {
        try {
            JsonObject chainCirculation = chainCirculations.getAsJsonObject(chainName);
            if (chainCirculation == null) {
                return null;
            } else {
                return getDoubleValue(chainCirculation, pegType);
            }
        }catch (Exception e){
            return 0.0;
        }
    }

    /**
     * Absent keys and JSON null both give null; any other element is read with getAsDouble.
     */
    private Double getDoubleValue(JsonObject value, String key) {
        JsonElement element = value.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsDouble();
    }
}
