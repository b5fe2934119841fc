// Stand-in for The Graph's hosted service (https://api.thegraph.com/subgraphs/name/{org}/{name}):
// runs the posted GraphQL query over the entities of the subgraph, built from lending.json: Messari's
// lending schema (markets with input token and rates), Euler (assets with APYs in ray) and ENS
// (accounts with domains and registrations).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers GraphQL posts with entities built anew on every request from lending.json and the
 * current time, so rates drift with the clock rather than following indexed chain data as the
 * hosted service's subgraphs do; the parsed query runs over those root lists through Gql.run.
 */
final class TheGraph {
    private final Store store;

    TheGraph(Store store) {
        this.store = store;
    }

    Reply answer(Req r) {
        Map<String, String> m = r.match("POST /subgraphs/name/{org}/{name}");
        if (m == null) return null;
        Map<String, JsonArray> roots = entities(m.get("org") + "/" + m.get("name"), Store.now());
        if (roots == null) return Reply.json(404, Json.obj("errors", Json.arr(java.util.List.of(Json.obj("message", "subgraph not found")))));
        JsonObject body = r.json();
        if (!body.has("query")) return Reply.json(400, Json.obj("errors", Json.arr(java.util.List.of(Json.obj("message", "no query")))));
        JsonElement variables = body.get("variables");
        try {
            return Reply.json(Json.obj("data", Gql.run(body.get("query").getAsString(), variables != null && variables.isJsonObject() ? variables.getAsJsonObject() : null, roots)));
        } catch (Gql.Error e) {
            return Reply.json(Json.obj("errors", Json.arr(java.util.List.of(Json.obj("message", e.getMessage())))));
        }
    }

    private Map<String, JsonArray> entities(String subgraph, long now) {
        Map<String, JsonArray> roots = new HashMap<>();
        JsonObject lending = store.map("lending");
        if (subgraph.equals("ensdomains/ens")) {
            roots.put("accounts", ens(lending.getAsJsonArray("ens")));
            return roots;
        }
        // Only the subgraphs listed under "subgraphs" in lending.json, plus ensdomains/ens, are
        // served here; the hosted service knows many more, and any other name gets the 404 reply
        // above.
        JsonArray markets = lending.getAsJsonObject("subgraphs").getAsJsonArray(subgraph);
        if (markets == null) return null;
        if (subgraph.startsWith("messari/")) {
            roots.put("markets", messariMarkets(subgraph, markets, now));
        } else {
            roots.put("assets", eulerAssets(markets, now));
        }
        return roots;
    }

    private JsonArray messariMarkets(String subgraph, JsonArray markets, long now) {
        JsonArray out = new JsonArray();
        for (JsonElement e : markets) {
            JsonObject m = e.getAsJsonObject();
            String address = m.get("address").getAsString();
            JsonArray rates = new JsonArray();
            rates.add(rate(address, "LENDER", "VARIABLE", Lending.rate(m, "supply", now)));
            rates.add(rate(address, "BORROWER", "VARIABLE", Lending.rate(m, "borrow", now)));
            if (m.has("stableBorrow")) rates.add(rate(address, "BORROWER", "STABLE", Lending.rate(m, "stableBorrow", now)));
            double supplied = m.get("supplied").getAsDouble(), borrowed = m.get("borrowed").getAsDouble();
            out.add(Json.obj("id", address, "name", subgraph.substring(8) + " " + m.get("symbol").getAsString(), "isActive", true,
                    "inputToken", Json.obj("id", address, "name", m.get("name"), "symbol", m.get("symbol"), "decimals", m.get("decimals")),
                    "rates", rates, "totalValueLockedUSD", Lending.text(supplied - borrowed),
                    "totalDepositBalanceUSD", Lending.text(supplied), "totalBorrowBalanceUSD", Lending.text(borrowed)));
        }
        return out;
    }

    private static JsonObject rate(String market, String side, String type, double percent) {
        return Json.obj("id", side + "-" + type + "-" + market, "rate", Lending.text(percent), "side", side, "type", type);
    }

    private JsonArray eulerAssets(JsonArray markets, long now) {
        JsonArray out = new JsonArray();
        for (JsonElement e : markets) {
            JsonObject m = e.getAsJsonObject();
            out.add(Json.obj("id", m.get("address"), "symbol", m.get("symbol"), "name", m.get("name"), "decimals", m.get("decimals"),
                    "borrowAPY", ray(Lending.rate(m, "borrow", now)), "supplyAPY", ray(Lending.rate(m, "supply", now)),
                    "updatedTimestamp", String.valueOf(now - 60_000)));
        }
        return out;
    }

    /** A percentage as a fraction in ray units (10^27), as an integer string. */
    private static String ray(double percent) {
        return new BigDecimal(Lending.text(percent)).movePointRight(25).toBigInteger().toString();
    }

    private JsonArray ens(JsonArray accounts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            JsonArray domains = new JsonArray(), registrations = new JsonArray();
            for (JsonElement d : a.getAsJsonArray("domains")) domains.add(Json.obj("id", Store.slug(d.getAsString()), "name", d));
            for (JsonElement g : a.getAsJsonArray("registrations")) {
                JsonArray reg = g.getAsJsonArray();
                registrations.add(Json.obj("domain", Json.obj("name", reg.get(0)),
                        "registrationDate", seconds(reg.get(1).getAsString()), "expiryDate", seconds(reg.get(2).getAsString())));
            }
            out.add(Json.obj("id", a.get("id"), "domains", domains, "registrations", registrations));
        }
        return out;
    }

    private static String seconds(String date) {
        return String.valueOf(java.time.LocalDate.parse(date).toEpochDay() * 86400);
    }
}
