/*
 * Builds a CoinGeckoGraph from a market chart object by turning its prices, market_caps and
 * total_volumes arrays into three RealmLists of x/y entries. Each array holds [x, y] pairs, and
 * fillCoords appends one RealmEntry per pair in source order.
 */
package ralvanex.defioverview.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.realm.RealmList;

import java.lang.reflect.Type;

import ralvanex.defioverview.model.RealmEntry;
import ralvanex.defioverview.model.coingecko.CoinGeckoGraph;

public class CoinGeckoGraphDeserializer implements JsonDeserializer<CoinGeckoGraph> {

    @Override
    public CoinGeckoGraph deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject graphObject = json.getAsJsonObject();

        RealmList<RealmEntry> prices = new RealmList<>();
        RealmList<RealmEntry> caps = new RealmList<>();
        RealmList<RealmEntry> volumes = new RealmList<>();

        fillCoords(prices, graphObject.get("prices").getAsJsonArray());
        fillCoords(caps, graphObject.get("market_caps").getAsJsonArray());
        fillCoords(volumes, graphObject.get("total_volumes").getAsJsonArray());

        CoinGeckoGraph graph = new CoinGeckoGraph();
        graph.realmSet$prices(prices);
        graph.realmSet$caps(caps);
        graph.realmSet$volumes(volumes);
        return graph;
    }

    /**
     * Reads each pair's first element as a long x and its second as a float y. A pair whose
     * contents cannot be read, such as a JSON null value or a pair with fewer than two items, is
     * skipped with a console message instead of aborting the list.
     */
    private void fillCoords(RealmList<RealmEntry> realmEntries, JsonArray values) {
        for (int i = 0; i < values.size(); i++) {
            // The element itself must be an array; the try block below only guards reading its
            // contents.
            JsonArray entryValues = values.get(i).getAsJsonArray();
            if (entryValues != null) {
                try {
                    RealmEntry entry = new RealmEntry();
                    JsonElement x = entryValues.get(0);
                    JsonElement y = entryValues.get(1);
                    entry.realmSet$x(x == null ? 0 : x.getAsLong());
                    entry.realmSet$y(y == null ? 0 : y.getAsFloat());
                    realmEntries.add(entry);
                } catch (Exception ex) {
                    System.out.println("Null Value!");
                }
            }
        }
    }

}
