// Stand-in for the Messari API (https://data.messari.io/api/v1/): asset metrics and profiles by
// symbol, and the news list. Market figures come from coins.json, profiles from messari.json, news
// from news.json; volatility is measured on the stored price series.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

final class Messari {
    private final Store store;

    Messari(Store store) {
        this.store = store;
    }

    Reply answer(Req r) {
        long now = Store.now();
        Map<String, String> m;
        if ((m = r.match("GET /api/v1/assets/{code}/metrics")) != null) return metrics(m.get("code"), now);
        if ((m = r.match("GET /api/v1/assets/{code}/profile")) != null) return profile(m.get("code"), now);
        if (r.match("GET /api/v1/news") != null) return news(r, now);
        return null;
    }

    private static JsonObject status(long now) {
        // The elapsed figure is always 3 here, whereas Messari reports the time its server
        // actually took to answer.
        return Json.obj("elapsed", 3, "timestamp", Store.iso(now));
    }

    private static Reply notFound(long now) {
        JsonObject status = status(now);
        status.addProperty("error_code", 404);
        status.addProperty("error_message", "Not Found");
        return Reply.json(404, Json.obj("status", status));
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private Reply metrics(String code, long now) {
        JsonObject c = store.coinBySymbol(code);
        if (c == null) return notFound(now);
        JsonObject extra = store.map("messari").getAsJsonObject(c.get("id").getAsString());
        double price = store.price(c, now);
        double supply = store.supply(c);
        double volume = c.get("volume").getAsDouble();
        double ath = c.get("ath").getAsDouble();
        // Here real_volume_last_24_hours is always 35% of the stored volume and
        // liquid_marketcap_usd always 97% of the market cap, and volatility_last_3_years is always
        // null, whereas Messari derives each of these from its own market data.
        JsonObject data = Json.obj("id", uuid(c.get("id").getAsString()), "symbol", c.get("symbol").getAsString().toUpperCase(),
                "name", c.get("name"), "slug", c.get("id"),
                "market_data", Json.obj("price_usd", price, "price_btc", price / store.usdValue("btc", now),
                        "volume_last_24_hours", volume, "real_volume_last_24_hours", volume * 0.35,
                        "percent_change_usd_last_24_hours", (price / store.price(c, now - Store.DAY, now) - 1) * 100),
                "marketcap", Json.obj("current_marketcap_usd", price * supply, "liquid_marketcap_usd", price * supply * 0.97,
                        "y_2050_marketcap_usd", c.has("maxSupply") ? price * c.get("maxSupply").getAsDouble() : null,
                        "volume_turnover_last_24_hours_percent", volume / (price * supply) * 100),
                "supply", Json.obj("circulating", supply, "annual_inflation_percent", extra == null ? null : extra.get("inflation")),
                "all_time_high", Json.obj("price", ath, "at", c.get("athDate"), "percent_down", (1 - price / ath) * 100),
                "risk_metrics", Json.obj("volatility_stats", Json.obj(
                        "volatility_last_30_days", volatility(c, 30, now), "volatility_last_90_days", volatility(c, 90, now),
                        "volatility_last_1_year", volatility(c, 360, now), "volatility_last_3_years", null)));
        if (extra != null) {
            data.add("misc_data", Json.obj("categories", extra.get("categories"), "sectors", extra.get("sectors"),
                    "asset_created_at", extra.get("created")));
            for (String section : new String[] {"blockchain_stats_24_hours", "staking_stats", "mining_stats", "developer_activity"}) {
                if (extra.has(section)) data.add(section, extra.get(section));
            }
            if (extra.has("on_chain")) data.add("on_chain_data", onChain(extra.getAsJsonObject("on_chain"), price, supply));
        }
        return Reply.json(Json.obj("status", status(now), "data", data));
    }

    /** The day's on-chain figures of messari.json (native units) with their USD values at the current price. */
    private static JsonObject onChain(JsonObject o, double price, double supply) {
        double txns = o.get("txns").getAsDouble(), volume = o.get("volume").getAsDouble(), fees = o.get("fees").getAsDouble();
        double issuance = o.get("issuance").getAsDouble();
        return Json.obj("txn_count_last_24_hours_usd", txns, "txn_volume_last_24_hours_usd", volume * price,
                "active_addresses", o.get("addresses"), "total_fees_last_24_hours_usd", fees * price, "total_fees_last_24_hours", fees,
                "average_fee_usd", fees * price / txns, "median_fee_usd", o.get("median_fee").getAsDouble() * price,
                "average_transfer_value_usd", volume * price / txns, "median_transfer_value_usd", o.get("median_transfer").getAsDouble() * price,
                "issuance_rate", issuance * 365 / supply * 100, "issuance_last_24_hours_usd", issuance * price,
                "block_count", o.get("blocks"), "block_size_bytes_average", o.get("block_bytes"));
    }

    /** Annualised standard deviation of the daily log returns over the given number of days. */
    private double volatility(JsonObject c, int days, long now) {
        double sum = 0, sumSq = 0;
        for (int i = 0; i < days; i++) {
            double ret = Math.log(store.price(c, now - i * Store.DAY, now) / store.price(c, now - (i + 1) * Store.DAY, now));
            sum += ret;
            sumSq += ret * ret;
        }
        double mean = sum / days;
        return Math.sqrt(Math.max(0, sumSq / days - mean * mean)) * Math.sqrt(365);
    }

    private Reply profile(String code, long now) {
        JsonObject c = store.coinBySymbol(code);
        JsonObject extra = c == null ? null : store.map("messari").getAsJsonObject(c.get("id").getAsString());
        if (extra == null) return notFound(now);
        JsonArray resources = new JsonArray();
        for (JsonElement e : extra.getAsJsonArray("resources")) {
            resources.add(Json.obj("name", e.getAsJsonArray().get(0), "url", e.getAsJsonArray().get(1)));
        }
        return Reply.json(Json.obj("status", status(now), "data", Json.obj("id", uuid(c.get("id").getAsString()),
                "symbol", c.get("symbol").getAsString().toUpperCase(), "name", c.get("name"),
                "tagline", extra.get("tagline"), "overview", extra.get("overview"), "background", extra.get("background"),
                "relevant_resources", resources)));
    }

    /** Articles newest first, 20 per page ("page" and "limit" page through them). */
    private Reply news(Req r, long now) {
        JsonArray all = store.list("news");
        int limit = Math.max(1, r.q("limit", 20)), page = Math.max(1, r.q("page", 1));
        long hour = now - now % Store.HOUR;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject a = all.get(i).getAsJsonObject();
            String slug = Store.slug(a.get("title").getAsString());
            data.add(Json.obj("id", uuid(slug), "title", a.get("title"), "content", a.get("content"),
                    "url", "https://messari.io/article/" + slug, "author", Json.obj("name", a.get("author")),
                    "published_at", Store.iso(hour - a.get("ageHours").getAsLong() * Store.HOUR)));
        }
        return Reply.json(Json.obj("status", status(now), "data", data));
    }
}
