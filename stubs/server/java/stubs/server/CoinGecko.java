// Stand-in for the CoinGecko API (https://api.coingecko.com/api/v3/). Every answer is computed from
// the data store: coins.json (prices, supplies, volumes, histories), exchanges.json (exchanges and
// their pairs), rates.json and derivatives.json. The own server reuses these computations.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CoinGecko {
    private static final String BASE = "/api/v3/";
    private final Store store;

    CoinGecko(Store store) {
        this.store = store;
    }

    Reply answer(Req r) {
        long now = Store.now();
        Map<String, String> m;
        if (r.match("GET " + BASE + "coins/markets") != null) return markets(r, now);
        if ((m = r.match("GET " + BASE + "coins/{id}/market_chart")) != null) return chart(r, m.get("id"), now);
        if (r.match("GET " + BASE + "coins/list") != null) return Reply.json(coinList());
        if ((m = r.match("GET " + BASE + "coins/{id}/tickers")) != null) return coinTickers(r, m.get("id"), now);
        if (r.match("GET " + BASE + "derivatives") != null) return Reply.json(derivatives(now));
        if (r.match("GET " + BASE + "exchanges/list") != null) return Reply.json(exchangeList());
        if ((m = r.match("GET " + BASE + "exchanges/{id}")) != null) return exchange(m.get("id"), now);
        if (r.match("GET " + BASE + "indexes") != null) return Reply.json(indexes(now));
        if (r.match("GET " + BASE + "exchange_rates") != null) return Reply.json(Json.obj("rates", rates(now)));
        if (r.match("GET " + BASE + "search/trending") != null) return Reply.json(trending(now));
        if (r.match("GET " + BASE + "global") != null) return Reply.json(Json.obj("data", global(now)));
        return null;
    }

    // ---- coins

    private Reply markets(Req r, long now) {
        // Only vs_currency, ids, order, per_page, page and sparkline are read here, so CoinGecko's
        // other coins/markets parameters, such as category and price_change_percentage, have no
        // effect and the extra price_change_percentage fields are never added.
        String vs = r.q("vs_currency", null);
        if (vs == null) return Reply.error(400, "Missing parameter vs_currency");
        Double fx = store.fromUsd(vs, now);
        if (fx == null) return Reply.error(400, "invalid vs_currency");
        List<JsonObject> coins = coins();
        String ids = r.q("ids", null);
        if (ids != null) {
            Set<String> wanted = new HashSet<>(Arrays.asList(ids.toLowerCase().split("\\s*,\\s*")));
            coins.removeIf(c -> !wanted.contains(c.get("id").getAsString()));
        }
        Comparator<JsonObject> order;
        String o = r.q("order", "market_cap_desc");
        if (o.startsWith("volume")) order = Comparator.comparingDouble(c -> volume(c, now));
        else if (o.startsWith("id")) order = Comparator.comparing(c -> c.get("id").getAsString());
        else order = Comparator.comparingDouble(c -> cap(c, now));
        coins.sort(o.endsWith("_desc") ? order.reversed() : order);
        int perPage = Math.max(1, Math.min(250, r.q("per_page", 100)));
        int page = Math.max(1, r.q("page", 1));
        boolean sparkline = Boolean.parseBoolean(r.q("sparkline", "false"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(coins.size(), page * perPage); i++) {
            out.add(market(coins.get(i), fx, sparkline, now));
        }
        return Reply.json(out);
    }

    /** One coins/markets entry in the currency that fx converts USD into. */
    JsonObject market(JsonObject c, double fx, boolean sparkline, long now) {
        double price = store.price(c, now);
        double before = store.price(c, now - Store.DAY, now);
        double supply = store.supply(c);
        double[] range = store.range24h(c, now);
        double ath = c.get("ath").getAsDouble(), atl = c.get("atl").getAsDouble();
        Double max = c.has("maxSupply") ? c.get("maxSupply").getAsDouble() : null;
        // roi is always null in this stub, whereas CoinGecko fills it with an object for some
        // coins.
        JsonObject o = Json.obj(
                "id", c.get("id"), "symbol", c.get("symbol"), "name", c.get("name"), "image", image(c, "large"),
                "current_price", price * fx,
                "market_cap", Math.round(price * supply * fx),
                "market_cap_rank", rank(c, now),
                "fully_diluted_valuation", max == null ? null : Math.round(price * max * fx),
                "total_volume", Math.round(volume(c, now) * fx),
                "high_24h", range[0] * fx, "low_24h", range[1] * fx,
                "price_change_24h", (price - before) * fx,
                "price_change_percentage_24h", (price / before - 1) * 100,
                "market_cap_change_24h", Math.round((price - before) * supply * fx),
                "market_cap_change_percentage_24h", (price / before - 1) * 100,
                "circulating_supply", supply, "total_supply", max == null ? supply : max, "max_supply", max,
                "ath", ath * fx, "ath_change_percentage", (price / ath - 1) * 100, "ath_date", c.get("athDate"),
                "atl", atl * fx, "atl_change_percentage", (price / atl - 1) * 100, "atl_date", c.get("atlDate"),
                "roi", null,
                "last_updated", Store.iso(now - 30_000));
        if (sparkline) {
            List<Double> week = new ArrayList<>();
            for (long t = now - 7 * Store.DAY; t <= now; t += Store.HOUR) week.add(store.price(c, t, now) * fx);
            o.add("sparkline_in_7d", Json.obj("price", week));
        }
        return o;
    }

    private Reply chart(Req r, String id, long now) {
        JsonObject c = store.coin(id);
        if (c == null) return Reply.error(404, "coin not found");
        Double fx = store.fromUsd(r.q("vs_currency", ""), now);
        if (fx == null) return Reply.error(400, "invalid vs_currency");
        String days = r.q("days", "");
        long span;
        try {
            span = days.equals("max") ? c.getAsJsonArray("history").size() * Store.MONTH : (long) (Double.parseDouble(days) * Store.DAY);
        } catch (NumberFormatException e) {
            return Reply.error(400, "invalid days");
        }
        if (span <= 0) return Reply.error(400, "invalid days");
        // Like CoinGecko: 5-minute points for a day, hourly up to 90 days, daily beyond.
        long step = span <= Store.DAY ? 5 * 60_000L : span <= 90 * Store.DAY ? Store.HOUR : Store.DAY;
        JsonArray prices = new JsonArray(), caps = new JsonArray(), volumes = new JsonArray();
        String id2 = c.get("id").getAsString();
        for (long t = now - span; t <= now; t += step) {
            double p = store.price(c, t, now) * fx;
            long ms = t - t % 1000;
            prices.add(Json.arr(Arrays.asList(ms, p)));
            caps.add(Json.arr(Arrays.asList(ms, Math.round(p * store.supply(c)))));
            volumes.add(Json.arr(Arrays.asList(ms, Math.round(c.get("volume").getAsDouble() * fx * (1 + 0.3 * Store.wave(id2 + "v", t))))));
        }
        return Reply.json(Json.obj("prices", prices, "market_caps", caps, "total_volumes", volumes));
    }

    JsonArray coinList() {
        JsonArray out = new JsonArray();
        for (JsonObject c : coins()) out.add(Json.obj("id", c.get("id"), "symbol", c.get("symbol"), "name", c.get("name")));
        return out;
    }

    List<JsonObject> coins() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("coins")) out.add(e.getAsJsonObject());
        return out;
    }

    double cap(JsonObject c, long now) {
        return store.price(c, now) * store.supply(c);
    }

    double volume(JsonObject c, long now) {
        return c.get("volume").getAsDouble() * (1 + 0.2 * Store.wave(c.get("id").getAsString() + "v", now));
    }

    int rank(JsonObject c, long now) {
        int rank = 1;
        double cap = cap(c, now);
        for (JsonObject other : coins()) if (cap(other, now) > cap) rank++;
        return rank;
    }

    String image(JsonObject c, String size) {
        return "https://assets.coingecko.com/coins/images/" + (store.coinIndex(c) + 1) + "/" + size + "/" + c.get("id").getAsString() + ".png";
    }

    // ---- exchanges and pairs

    List<JsonObject> exchanges() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("exchanges")) out.add(e.getAsJsonObject());
        return out;
    }

    /** Exchanges CoinGecko lists (the own server also serves "private" ones CoinGecko lacks). */
    List<JsonObject> geckoExchanges() {
        List<JsonObject> out = exchanges();
        out.removeIf(x -> x.has("private"));
        return out;
    }

    /** Price of base in target units on an exchange: the market price, its premium and a small wobble per pair. */
    double last(JsonObject x, String base, String target, long now) {
        Double b = store.usdValue(base, now), t = store.usdValue(target, now);
        if (b == null || t == null) return Double.NaN;
        double premium = Json.dbl(x, "premium", 0) / 100;
        return b / t * (1 + premium + 0.0015 * Store.wave(x.get("id").getAsString() + base + target, now));
    }

    /** 24h volume of a pair in USD. */
    double pairVolumeUsd(JsonObject x, JsonArray pair, long now) {
        return pair.get(2).getAsDouble() * (1 + 0.25 * Store.wave(x.get("id").getAsString() + pair, now));
    }

    private String marketLogo(JsonObject x) {
        return "https://assets.coingecko.com/markets/images/" + (exchanges().indexOf(x) + 1) + "/small/" + x.get("id").getAsString() + ".png";
    }

    private JsonObject geckoTicker(JsonObject x, JsonArray pair, long now) {
        String base = pair.get(0).getAsString(), target = pair.get(1).getAsString();
        double last = last(x, base, target, now);
        double usdVolume = pairVolumeUsd(x, pair, now);
        double usdPrice = last * store.usdValue(target, now);
        double btc = store.usdValue("btc", now), eth = store.usdValue("eth", now);
        double spread = pair.get(3).getAsDouble();
        JsonObject coin = store.coinBySymbol(base), targetCoin = store.coinBySymbol(target);
        // trust_score here is only ever green (trust 8 or more) or yellow, while CoinGecko also
        // reports red and null scores; is_anomaly and is_stale are always false.
        return Json.obj("base", base, "target", target,
                "market", Json.obj("name", x.get("name"), "identifier", x.get("id"), "has_trading_incentive", x.get("incentive"), "logo", marketLogo(x)),
                "last", last, "volume", usdVolume / store.usdValue(base, now),
                "converted_last", Json.obj("btc", usdPrice / btc, "eth", usdPrice / eth, "usd", usdPrice),
                "converted_volume", Json.obj("btc", usdVolume / btc, "eth", usdVolume / eth, "usd", Math.round(usdVolume)),
                "trust_score", x.get("trust").getAsInt() >= 8 ? "green" : "yellow",
                "bid_ask_spread_percentage", spread,
                "timestamp", Store.format("yyyy-MM-dd'T'HH:mm:ss'+00:00'", now - 60_000),
                "last_traded_at", Store.format("yyyy-MM-dd'T'HH:mm:ss'+00:00'", now - 60_000),
                "last_fetch_at", Store.format("yyyy-MM-dd'T'HH:mm:ss'+00:00'", now - 30_000),
                "is_anomaly", false, "is_stale", false,
                "trade_url", x.get("url").getAsString(),
                "coin_id", coin == null ? null : coin.get("id"),
                "target_coin_id", targetCoin == null ? null : targetCoin.get("id"));
    }

    private Reply coinTickers(Req r, String id, long now) {
        JsonObject c = store.coin(id);
        if (c == null) return Reply.error(404, "coin not found");
        String only = r.q("exchange_ids", null);
        List<JsonObject> tickers = new ArrayList<>();
        for (JsonObject x : geckoExchanges()) {
            if (only != null && !Arrays.asList(only.split(",")).contains(x.get("id").getAsString())) continue;
            for (JsonElement p : x.getAsJsonArray("tickers")) {
                if (p.getAsJsonArray().get(0).getAsString().equalsIgnoreCase(c.get("symbol").getAsString())) {
                    JsonObject t = geckoTicker(x, p.getAsJsonArray(), now);
                    if (!Boolean.parseBoolean(r.q("include_exchange_logo", "false"))) t.getAsJsonObject("market").remove("logo");
                    tickers.add(t);
                }
            }
        }
        // Tickers are always sorted by USD volume, biggest first, and the order and depth
        // parameters are ignored, unlike CoinGecko, whose default order is by trust score.
        tickers.sort(Comparator.comparingDouble((JsonObject t) -> t.getAsJsonObject("converted_volume").get("usd").getAsDouble()).reversed());
        int page = Math.max(1, r.q("page", 1));
        List<JsonObject> shown = tickers.subList(Math.min(tickers.size(), (page - 1) * 100), Math.min(tickers.size(), page * 100));
        return Reply.json(Json.obj("name", c.get("name"), "tickers", Json.arr(shown)));
    }

    JsonArray exchangeList() {
        JsonArray out = new JsonArray();
        for (JsonObject x : geckoExchanges()) out.add(Json.obj("id", x.get("id"), "name", x.get("name")));
        return out;
    }

    private double normalizedBtcVolume(JsonObject x, long now) {
        double usd = 0;
        for (JsonElement p : x.getAsJsonArray("tickers")) usd += pairVolumeUsd(x, p.getAsJsonArray(), now);
        return usd / store.usdValue("btc", now) * x.get("trust").getAsInt() / 10.0;
    }

    private Reply exchange(String id, long now) {
        JsonObject x = null;
        for (JsonObject e : geckoExchanges()) if (e.get("id").getAsString().equals(id)) x = e;
        if (x == null) return Reply.error(404, "exchange not found");
        int rank = 1;
        double normalized = normalizedBtcVolume(x, now);
        for (JsonObject e : geckoExchanges()) if (normalizedBtcVolume(e, now) > normalized) rank++;
        JsonArray tickers = new JsonArray();
        for (JsonElement p : x.getAsJsonArray("tickers")) tickers.add(geckoTicker(x, p.getAsJsonArray(), now));
        // description is always an empty string here, where CoinGecko returns the exchange's own
        // text.
        return Reply.json(Json.obj("name", x.get("name"), "year_established", x.get("year"), "country", x.get("country"),
                "description", "", "url", x.get("url"), "image", marketLogo(x), "has_trading_incentive", x.get("incentive"),
                "trust_score", x.get("trust"), "trust_score_rank", rank,
                "trade_volume_24h_btc", normalized * 10.0 / x.get("trust").getAsInt(), "trade_volume_24h_btc_normalized", normalized,
                "tickers", tickers));
    }

    // ---- derivatives, indexes, rates, trending, global

    JsonArray derivatives(long now) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("derivatives")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject c = store.coin(d.get("coin").getAsString());
            double spot = store.price(c, now);
            double basis = d.get("basis").getAsDouble();
            double change = (spot / store.price(c, now - Store.DAY, now) - 1) * 100;
            // spread is the fixed value 0.01 for every contract in this stub, where CoinGecko
            // reports each market's own spread.
            out.add(Json.obj("market", d.get("market"), "symbol", d.get("symbol"), "index_id", c.get("symbol").getAsString().toUpperCase(),
                    "coin_id", c.get("id"), "price", spot * (1 + basis / 100), "price_percentage_change_24h", change,
                    "contract_type", d.get("type"), "index", spot, "basis", basis, "spread", 0.01,
                    "funding_rate", d.get("type").getAsString().equals("perpetual") ? 0.01 * (1 + Store.wave(d.get("symbol").getAsString(), now)) : 0,
                    "open_interest", Math.round(volume(c, now) * d.get("share").getAsDouble() * 0.4),
                    "volume_24h", Math.round(volume(c, now) * d.get("share").getAsDouble()),
                    "last_traded_at", now / 1000 - 5,
                    "expired_at", null));
        }
        return out;
    }

    /** Index prices of the derivative markets: one per market and coin. */
    JsonArray indexes(long now) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : store.list("derivatives")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject c = store.coin(d.get("coin").getAsString());
            if (!seen.add(d.get("market").getAsString() + c.get("id"))) continue;
            out.add(Json.obj("name", d.get("market").getAsString() + " " + c.get("name").getAsString(),
                    "id", c.get("symbol").getAsString().toUpperCase(), "market", d.get("market"),
                    "last", store.price(c, now), "is_multi_asset_composite", false));
        }
        return out;
    }

    /** Rates relative to bitcoin, keyed by lower-case code. */
    JsonObject rates(long now) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : store.map("rates").entrySet()) {
            JsonObject rate = e.getValue().getAsJsonObject();
            out.add(e.getKey(), Json.obj("name", rate.get("name"), "unit", rate.get("unit"),
                    "value", store.perBtc(e.getKey(), now), "type", rate.get("type")));
        }
        return out;
    }

    /** The seven coins that moved most in 24 hours, biggest move first. */
    JsonObject trending(long now) {
        // The seven coins are picked by the size of their 24-hour price move, whereas CoinGecko
        // ranks trending coins by user searches; nfts and categories are always empty here, unlike
        // CoinGecko's answer.
        List<JsonObject> coins = coins();
        coins.sort(Comparator.comparingDouble((JsonObject c) -> Math.abs(store.price(c, now) / store.price(c, now - Store.DAY, now) - 1)).reversed());
        JsonArray items = new JsonArray();
        double btc = store.usdValue("btc", now);
        for (int i = 0; i < Math.min(7, coins.size()); i++) {
            JsonObject c = coins.get(i);
            items.add(Json.obj("item", Json.obj("id", c.get("id"), "coin_id", store.coinIndex(c) + 1, "name", c.get("name"),
                    "symbol", c.get("symbol").getAsString().toUpperCase(), "market_cap_rank", rank(c, now),
                    "thumb", image(c, "thumb"), "small", image(c, "small"), "large", image(c, "large"),
                    "slug", Store.slug(c.get("name").getAsString()), "price_btc", store.price(c, now) / btc, "score", i)));
        }
        return Json.obj("coins", items, "nfts", new JsonArray(), "categories", new JsonArray());
    }

    /** Totals over all coins, in every rate currency. */
    JsonObject global(long now) {
        double cap = 0, capBefore = 0, vol = 0;
        for (JsonObject c : coins()) {
            cap += cap(c, now);
            capBefore += store.price(c, now - Store.DAY, now) * store.supply(c);
            vol += volume(c, now);
        }
        JsonObject caps = new JsonObject(), volumes = new JsonObject(), shares = new JsonObject();
        for (String code : store.map("rates").keySet()) {
            double fx = store.fromUsd(code, now);
            caps.add(code, Json.num(cap * fx));
            volumes.add(code, Json.num(vol * fx));
        }
        for (JsonObject c : coins()) shares.add(c.get("symbol").getAsString(), Json.num(cap(c, now) / cap * 100));
        return Json.obj("active_cryptocurrencies", coins().size(), "upcoming_icos", 0, "ongoing_icos", 0, "ended_icos", 0,
                "markets", geckoExchanges().size(), "total_market_cap", caps, "total_volume", volumes,
                "market_cap_percentage", shares, "market_cap_change_percentage_24h_usd", (cap / capBefore - 1) * 100,
                "updated_at", now / 1000);
    }
}
