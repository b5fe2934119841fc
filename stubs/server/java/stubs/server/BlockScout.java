// Stand-in for blockscout.com. This issue: the gas price oracle per network
// (/{eth|etc|xdai}/mainnet/api/v1/gas-price-oracle) from fees.json, with a time-of-day swing.
// The explorer APIs of the same host belong here too.
package stubs.server;

import com.google.gson.JsonObject;
import java.util.Map;

final class BlockScout {
    private final Store store;

    BlockScout(Store store) {
        this.store = store;
    }

    Reply answer(Req r) {
        Map<String, String> m;
        if ((m = r.match("GET /{network}/mainnet/api/v1/gas-price-oracle")) != null) return gasOracle(m.get("network"));
        return null;
    }

    private Reply gasOracle(String network) {
        JsonObject gas = store.map("fees").getAsJsonObject("gas").getAsJsonObject(network);
        if (gas == null || !gas.has("average")) return Reply.error(404, "unknown network " + network);
        long now = Store.now();
        JsonObject out = new JsonObject();
        for (String k : new String[] {"slow", "average", "fast"}) out.add(k, Json.num(Fees.swing(gas.get(k).getAsDouble(), network, now)));
        return Reply.json(out);
    }
}
