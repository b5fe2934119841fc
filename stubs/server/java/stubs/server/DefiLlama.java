// Stand-in for the three DefiLlama hosts: api.llama.fi (protocols, chains, TVL charts),
// stablecoins.llama.fi (stablecoins) and yields.llama.fi (pools). A chain's TVL is the sum of the
// protocols' TVL on it (protocols.json); its history follows the chain's monthly anchors (chains.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DefiLlama {
    private final Store store;

    DefiLlama(Store store) {
        this.store = store;
    }

    // ---- api.llama.fi

    Reply api(Req r) {
        long now = Store.now();
        Map<String, String> m;
        if (r.match("GET /protocols") != null) return Reply.json(protocols(now));
        if (r.match("GET /chains") != null) return Reply.json(chains());
        if (r.match("GET /charts") != null) return Reply.json(chart(null, now));
        if ((m = r.match("GET /charts/{chain}")) != null) {
            JsonObject chain = chain(m.get("chain"));
            return chain == null ? Reply.error(404, "unknown chain " + m.get("chain")) : Reply.json(chart(chain, now));
        }
        return null;
    }

    private double tvl(JsonObject protocol) {
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : protocol.getAsJsonObject("chainTvls").entrySet()) sum += e.getValue().getAsDouble();
        return sum;
    }

    private double chainTvl(String chain) {
        double sum = 0;
        for (JsonElement p : store.list("protocols")) {
            JsonElement v = p.getAsJsonObject().getAsJsonObject("chainTvls").get(chain);
            if (v != null) sum += v.getAsDouble();
        }
        return sum;
    }

    private JsonObject chain(String name) {
        for (JsonElement e : store.list("chains")) {
            if (e.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Protocols by TVL; market cap from the coin when the store has it. */
    private JsonArray protocols(long now) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("protocols")) list.add(e.getAsJsonObject());
        list.sort((a, b) -> Double.compare(tvl(b), tvl(a)));
        JsonArray out = new JsonArray();
        for (JsonObject p : list) {
            JsonArray chains = new JsonArray();
            for (String c : p.getAsJsonObject("chainTvls").keySet()) chains.add(c);
            String geckoId = Json.str(p, "gecko_id");
            JsonObject coin = geckoId == null ? null : store.coin(geckoId);
            Object mcap = coin != null ? (Object) Math.round(store.price(coin, now) * store.supply(coin)) : p.get("mcap");
            Object fdv = coin != null && coin.has("maxSupply") ? (Object) Math.round(store.price(coin, now) * coin.get("maxSupply").getAsDouble()) : null;
            String slug = Store.slug(p.get("name").getAsString());
            out.add(Json.obj("id", p.get("id"), "name", p.get("name"), "address", p.get("address"), "symbol", p.get("symbol"),
                    "url", p.get("url"), "description", p.get("description"), "chain", chains.size() > 1 ? "Multi-Chain" : chains.get(0),
                    "logo", "https://icons.llama.fi/" + slug + ".png", "gecko_id", p.get("gecko_id"), "cmcId", p.get("cmcId"),
                    "category", p.get("category"), "chains", chains, "twitter", p.get("twitter"), "slug", slug,
                    "tvl", tvl(p), "chainTvls", p.get("chainTvls"),
                    "change_1h", p.get("change_1h"), "change_1d", p.get("change_1d"), "change_7d", p.get("change_7d"),
                    "mcap", mcap, "fdv", fdv));
        }
        return out;
    }

    private JsonArray chains() {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("chains")) {
            JsonObject c = e.getAsJsonObject();
            out.add(Json.obj("gecko_id", c.get("gecko_id"), "tvl", chainTvl(c.get("name").getAsString()),
                    "tokenSymbol", c.get("tokenSymbol"), "cmcId", c.get("cmcId"), "name", c.get("name"), "chainId", c.get("chainId")));
        }
        return out;
    }

    /** Daily TVL for a year, one point per UTC midnight, for one chain or (null) all chains together. */
    private JsonArray chart(JsonObject chain, long now) {
        // Only the last 365 days are returned, while DefiLlama's chart endpoints give the whole
        // TVL history.
        List<JsonObject> chains = new ArrayList<>();
        if (chain != null) chains.add(chain);
        else for (JsonElement e : store.list("chains")) chains.add(e.getAsJsonObject());
        long today = now - now % Store.DAY;
        JsonArray out = new JsonArray();
        for (long t = today - 365 * Store.DAY; t <= today; t += Store.DAY) {
            double sum = 0;
            for (JsonObject c : chains) {
                String name = c.get("name").getAsString();
                double[] anchors = Store.anchors(c.getAsJsonArray("history"), 1.0);
                sum += chainTvl(name) * Store.interpolate(anchors, t, now) * (1 + 0.02 * (Store.wave(name, t) - Store.wave(name, now)));
            }
            out.add(Json.obj("date", String.valueOf(t / 1000), "totalLiquidityUSD", Math.round(sum)));
        }
        return out;
    }

    // ---- stablecoins.llama.fi

    Reply stablecoins(Req r) {
        if (r.match("GET /stablecoins") == null) return null;
        long now = Store.now();
        boolean prices = Boolean.parseBoolean(r.q("includePrices", "false"));
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("stablecoins")) {
            JsonObject s = e.getAsJsonObject();
            String peg = s.get("pegType").getAsString();
            double circulating = s.get("circulating").getAsDouble();
            JsonObject perChain = new JsonObject();
            JsonArray chains = new JsonArray();
            for (Map.Entry<String, JsonElement> c : s.getAsJsonObject("chains").entrySet()) {
                chains.add(c.getKey());
                perChain.add(c.getKey(), Json.obj("current", Json.obj(peg, circulating * c.getValue().getAsDouble())));
            }
            JsonObject o = Json.obj("id", s.get("id"), "name", s.get("name"), "symbol", s.get("symbol"), "gecko_id", s.get("gecko_id"),
                    "pegType", peg, "priceSource", "defillama", "pegMechanism", s.get("pegMechanism"),
                    "circulating", Json.obj(peg, circulating),
                    "circulatingPrevDay", Json.obj(peg, circulating * s.get("prevDay").getAsDouble()),
                    "circulatingPrevWeek", Json.obj(peg, circulating * s.get("prevWeek").getAsDouble()),
                    "circulatingPrevMonth", Json.obj(peg, circulating * s.get("prevMonth").getAsDouble()),
                    "chainCirculating", perChain, "chains", chains);
            if (prices) {
                JsonObject coin = store.coin(s.get("gecko_id").getAsString());
                o.add("price", coin != null ? Json.num(store.price(coin, now)) : s.get("price"));
            }
            out.add(o);
        }
        return Reply.json(Json.obj("peggedAssets", out));
    }

    // ---- yields.llama.fi

    Reply yields(Req r) {
        if (r.match("GET /pools") == null) return null;
        JsonArray data = new JsonArray();
        for (JsonElement e : store.list("pools")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            double base = Json.dbl(p, "apyBase", 0), reward = Json.dbl(p, "apyReward", 0);
            p.add("apy", Json.num(base + reward));
            // rewardTokens is always null here, while DefiLlama lists the reward token addresses
            // of pools that pay rewards.
            p.add("rewardTokens", null);
            data.add(p);
        }
        return Reply.json(Json.obj("status", "success", "data", data));
    }
}
