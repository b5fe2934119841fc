// Stand-in for the app's own server (plain HTTP, address set by -Ddefioverview.ownServer, here
// http://127.0.0.1:3000/): CoinGecko data in its own shapes, exchange tickers, social feeds, RealT
// properties and logos. Answers are computed from the data store, mostly through CoinGecko's
// computations.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Routes each request path to a builder that computes its JSON from the Store and CoinGecko at one
 * time read per request, so the figures within one answer agree with each other; paths it does not
 * know give null rather than an error.
 */
final class OwnServer {
    private final Store store;
    private final CoinGecko gecko;

    OwnServer(Store store, CoinGecko gecko) {
        this.store = store;
        this.gecko = gecko;
    }

    Reply answer(Req r) {
        long now = Store.now();
        Map<String, String> m;
        if (r.match("GET /coingecko/assetIds") != null) return Reply.json(gecko.coinList());
        if (r.match("GET /coingecko/exchanges") != null) return Reply.json(gecko.exchangeList());
        if (r.match("GET /coingecko/rates") != null) return Reply.json(rates(now));
        if (r.match("GET /coingecko/assets") != null) return Reply.json(topCoins(now));
        if (r.match("GET /coingecko/global") != null) return Reply.json(Json.arr(List.of(Json.obj("data", gecko.global(now)))));
        if (r.match("GET /coingecko/assets-trending") != null) return Reply.json(gecko.trending(now));
        if (r.match("GET /coingecko/indexes") != null) return Reply.json(gecko.indexes(now));
        if (r.match("GET /coingecko/derivatives") != null) return Reply.json(gecko.derivatives(now));
        if (r.match("GET /exchanges/arbitrage") != null) return Reply.json(arbitrage(now));
        if ((m = r.match("GET /exchanges/{id}/ticker")) != null) return ticker(m.get("id"), now);
        if (r.match("GET /news/twitter-db") != null) return Reply.json(social(r, "Twitter", now));
        if (r.match("GET /news/reddit-db") != null) return Reply.json(social(r, "Reddit", now));
        if (r.match("GET /news/db") != null) return Reply.json(social(r, null, now));
        if (r.match("GET /assets/json/realt") != null) return Reply.json(Json.obj("data", realt(r)));
        if ((m = r.match("GET /assets/img/{kind}/{name}")) != null) return image(m.get("kind"), m.get("name"));
        return null;
    }

    private JsonArray rates(long now) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : gecko.rates(now).entrySet()) out.add(Json.obj("code", e.getKey(), "value", e.getValue()));
        return out;
    }

    /** The market list in USD by market cap. */
    private JsonArray topCoins(long now) {
        List<JsonObject> coins = gecko.coins();
        coins.sort((a, b) -> Double.compare(gecko.cap(b, now), gecko.cap(a, now)));
        JsonArray out = new JsonArray();
        for (JsonObject c : coins) out.add(gecko.market(c, 1, false, now));
        return out;
    }

    private JsonObject exchangeData(JsonObject x, boolean withHome, long now) {
        JsonArray tickers = new JsonArray();
        for (JsonElement e : x.getAsJsonArray("tickers")) {
            JsonArray pair = e.getAsJsonArray();
            String base = pair.get(0).getAsString(), target = pair.get(1).getAsString();
            double last = gecko.last(x, base, target, now);
            // pair[3] is a spread in percent, and half of it as a fraction sets bid and ask: 0.2
            // gives 0.001, so a last of 100 has bid 99.9 and ask 100.1.
            double half = pair.get(3).getAsDouble() / 200;
            JsonObject coin = store.coinBySymbol(base);
            double[] range = coin == null ? new double[] {1, 1} : store.range24h(coin, now);
            // High and low are the coin's 24h range taken relative to its current price and
            // applied to last; a base with no coin in the store gets high and low equal to last.
            double scale = coin == null ? 1 : 1 / store.price(coin, now);
            tickers.add(Json.obj("asset", base, "market", target, "last", last, "bid", last * (1 - half), "ask", last * (1 + half),
                    "high", last * range[0] * scale, "low", last * range[1] * scale,
                    "volume", gecko.pairVolumeUsd(x, pair, now) / store.usdValue(base, now), "timestamp", now - 15_000));
        }
        JsonObject o = Json.obj("id", x.has("ownId") ? x.get("ownId") : x.get("id"), "name", x.get("name"),
                "founded", String.valueOf(x.get("year")), "country", x.get("country"), "tickers", tickers);
        if (withHome) o.add("home", x.get("url"));
        return o;
    }

    private JsonArray arbitrage(long now) {
        JsonArray out = new JsonArray();
        for (JsonObject x : gecko.exchanges()) if (x.has("ownId")) out.add(exchangeData(x, true, now));
        return out;
    }

    private Reply ticker(String id, long now) {
        for (JsonObject x : gecko.exchanges()) {
            if (x.has("ownId") && x.get("ownId").getAsString().equals(id)) return Reply.json(exchangeData(x, false, now));
        }
        return Reply.error(404, "exchange not found");
    }

    private String socialId(JsonObject p) {
        return p.get("channel").getAsString().toLowerCase() + "-" + Store.slug(p.get("title").getAsString());
    }

    /** Posts of one channel (all when null), newest first; the minute count of each post sets its date. */
    private JsonArray social(Req r, String channel, long now) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : store.list("social")) {
            JsonObject p = e.getAsJsonObject();
            if (channel == null || channel.equals(p.get("channel").getAsString())) posts.add(p);
        }
        posts.sort((a, b) -> a.get("ageMinutes").getAsInt() - b.get("ageMinutes").getAsInt());
        long minute = now - now % 60_000;
        JsonArray out = new JsonArray();
        for (JsonObject p : posts) {
            out.add(Json.obj("id", socialId(p), "channel", p.get("channel"), "lang", "en", "source", p.get("source"),
                    "date", minute - p.get("ageMinutes").getAsLong() * 60_000, "title", p.get("title"), "text", p.get("text"),
                    "url", p.get("url"), "thumbnail", r.origin + "/assets/img/social/" + socialId(p),
                    "likes", p.get("likes"), "reaction", p.get("reaction"), "adult", false));
        }
        return out;
    }

    /** RealT properties; per-token rent, yield and total value follow from the stored figures. */
    private JsonArray realt(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("realt")) {
            JsonObject p = e.getAsJsonObject();
            double tokens = p.get("tokens").getAsDouble(), valueToken = p.get("valueToken").getAsDouble();
            double rentToken = p.get("rentYear").getAsDouble() / tokens;
            String slug = Store.slug(p.get("name").getAsString());
            String v2 = Json.str(p, "contractV2");
            out.add(Json.obj("link", "https://realt.co/product/" + slug, "address", p.get("address"), "name", p.get("name"),
                    "city", p.get("city"), "postal", p.get("postal"), "country", p.get("country"),
                    "contract", p.get("contract").getAsString().toLowerCase(), "contractV2", v2 == null ? null : v2.toLowerCase(),
                    "xdai", p.get("xdai").getAsString().toLowerCase(), "imageUrl", r.origin + "/assets/img/realt/" + slug,
                    "interest", rentToken / valueToken * 100, "rentYear", p.get("rentYear"), "rentToken", rentToken,
                    "valueToken", valueToken, "valueTotal", valueToken * tokens, "currency", "USD"));
        }
        return out;
    }

    /** Logos for the names the data store knows: chains, yield projects, stablecoins, social posts, RealT properties. */
    private Reply image(String kind, String name) {
        List<String> known = new ArrayList<>();
        switch (kind) {
            case "chain":
                for (JsonElement e : store.list("chains")) known.add(e.getAsJsonObject().get("name").getAsString().toLowerCase());
                break;
            case "project":
                for (JsonElement e : store.list("pools")) known.add(e.getAsJsonObject().get("project").getAsString());
                for (JsonElement e : store.list("protocols")) known.add(Store.slug(e.getAsJsonObject().get("name").getAsString()));
                break;
            case "pegged":
                for (JsonElement e : store.list("stablecoins")) known.add(e.getAsJsonObject().get("name").getAsString().toLowerCase().replace(" ", "-"));
                break;
            case "social":
                for (JsonElement e : store.list("social")) known.add(socialId(e.getAsJsonObject()));
                break;
            case "realt":
                for (JsonElement e : store.list("realt")) known.add(Store.slug(e.getAsJsonObject().get("name").getAsString()));
                break;
            default:
                return null;
        }
        // An unknown name gets 404, while an unknown kind already returned null at the switch; the
        // image is cached under kind/name.
        return known.contains(name) ? Reply.png(Images.png(kind + "/" + name)) : Reply.error(404, "no image for " + name);
    }
}
