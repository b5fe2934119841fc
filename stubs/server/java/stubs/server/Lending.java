// Stand-in for the lending market APIs: Compound (https://api.compound.finance/api/v2/ctoken) and
// Venus (https://api.venus.io/api/vtoken). Both come from the markets in lending.json (rates in
// percent), each in its API's units: Compound as fractions, Venus as percent strings and the VAI
// staking rate in ray (10^27). Rates drift a little over the day.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Answers are rebuilt from lending.json on every call; only the rates move with Store.wave, while
 * supplied and borrowed totals stay as stored rather than tracking a live market.
 */
final class Lending {
    private final Store store;

    Lending(Store store) {
        this.store = store;
    }

    /** A market's rate in percent at time t. */
    static double rate(JsonObject market, String key, long t) {
        return market.get(key).getAsDouble() * (1 + 0.05 * Store.wave(market.get("symbol").getAsString() + key, t));
    }

    static String text(double d) {
        return Json.num(d).getAsString();
    }

    private static JsonObject value(String v) {
        return Json.obj("value", v);
    }

    Reply compound(Req r) {
        if (r.match("GET /api/v2/ctoken") == null) return null;
        long now = Store.now();
        String only = r.q("addresses[]", null);
        List<String> addresses = only == null ? null : Arrays.asList(only.toLowerCase().split(","));
        JsonArray tokens = new JsonArray();
        for (JsonElement e : store.map("lending").getAsJsonArray("compound")) {
            JsonObject m = e.getAsJsonObject();
            if (addresses != null && !addresses.contains(m.get("address").getAsString())) continue;
            String symbol = m.get("symbol").getAsString();
            tokens.add(Json.obj("token_address", m.get("address"), "symbol", "c" + symbol, "name", "Compound " + m.get("name").getAsString(),
                    "underlying_symbol", symbol, "underlying_name", m.get("name"),
                    "supply_rate", value(text(rate(m, "supply", now) / 100)), "borrow_rate", value(text(rate(m, "borrow", now) / 100)),
                    "total_supply", value(text(m.get("supplied").getAsDouble())), "total_borrows", value(text(m.get("borrowed").getAsDouble()))));
        }
        return Reply.json(Json.obj("cToken", tokens, "error", null, "request", Json.obj("addresses", addresses)));
    }

    Reply venus(Req r) {
        if (r.match("GET /api/vtoken") == null) return null;
        long now = Store.now();
        JsonObject venus = store.map("lending").getAsJsonObject("venus");
        JsonArray markets = new JsonArray();
        for (JsonElement e : venus.getAsJsonArray("markets")) {
            JsonObject m = e.getAsJsonObject();
            String symbol = m.get("symbol").getAsString();
            markets.add(Json.obj("address", m.get("address"), "symbol", "v" + symbol, "name", "Venus " + symbol,
                    "underlyingSymbol", symbol, "underlyingName", m.get("name"),
                    "supplyApy", text(rate(m, "supply", now)), "borrowApy", text(rate(m, "borrow", now)),
                    "totalSupply2", text(m.get("supplied").getAsDouble()), "totalBorrows2", text(m.get("borrowed").getAsDouble())));
        }
        // vaiApr is in percent, so shifting 25 places gives ray: 5 percent becomes 5 × 10^25,
        // which is 0.05 × 10^27.
        String ray = new BigDecimal(venus.get("vaiApr").getAsString()).movePointRight(25).toBigInteger().toString();
        return Reply.json(Json.obj("status", true, "data", Json.obj("markets", markets, "request", Json.obj()), "venusRate", ray));
    }
}
