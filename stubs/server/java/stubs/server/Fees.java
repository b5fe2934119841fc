// Stand-in for the fee APIs: cryptofees.info (/api/v1/fees, daily fees per protocol),
// gasstation-mainnet.matic.network (Polygon gas prices) and bitcoiner.live (bitcoin fee estimates).
// Figures come from fees.json, vary a little with the time of day, and fee estimates scale with the
// confirmation target.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Fees {
    private final Store store;

    Fees(Store store) {
        this.store = store;
    }

    /** A value with the time-of-day swing every fee here has. */
    static double swing(double base, String seed, long t) {
        return base * (1 + 0.15 * Store.wave(seed, t));
    }

    Reply cryptofees(Req r) {
        if (r.match("GET /api/v1/fees") == null) return null;
        long now = Store.now();
        long today = now - now % Store.DAY;
        JsonArray protocols = new JsonArray();
        for (JsonElement e : store.map("fees").getAsJsonArray("protocols")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonElement fee = p.remove("fee");
            JsonArray days = new JsonArray();
            for (int i = 1; i <= 7; i++) {
                long day = today - i * Store.DAY;
                days.add(Json.obj("date", Store.format("yyyy-MM-dd", day),
                        "fee", fee.isJsonNull() ? null : Math.round(swing(fee.getAsDouble(), p.get("id").getAsString(), day))));
            }
            p.add("fees", days);
            protocols.add(p);
        }
        return Reply.json(Json.obj("success", true, "protocols", protocols));
    }

    Reply gasStation(Req r) {
        if (r.match("GET /") == null) return null;
        long now = Store.now();
        JsonObject gas = store.map("fees").getAsJsonObject("gas").getAsJsonObject("polygon");
        JsonObject out = new JsonObject();
        for (String k : new String[] {"safeLow", "standard", "fast", "fastest"}) out.add(k, Json.num(swing(gas.get(k).getAsDouble(), "polygon", now)));
        out.addProperty("blockTime", 2);
        out.addProperty("blockNumber", 50_000_000 + (now / 2000) % 10_000_000);
        return Reply.json(out);
    }

    /** Estimates for 30 minutes to a day; a later target needs a lower rate (by the square root of the ratio). */
    Reply bitcoiner(Req r) {
        if (r.match("GET /api/fees/estimates/latest") == null) return null;
        long now = Store.now();
        JsonObject btc = store.map("fees").getAsJsonObject("gas").getAsJsonObject("btc");
        double rate30 = swing(btc.get("sat_per_vbyte").getAsDouble(), "btc", now);
        double vbytes = btc.get("vbytes").getAsDouble();
        double usdPerSat = store.usdValue("btc", now) / 1e8;
        JsonObject estimates = new JsonObject();
        for (int minutes : new int[] {30, 60, 120, 180, 360, 720, 1440}) {
            double rate = Math.max(1, rate30 * Math.sqrt(30.0 / minutes));
            long sats = Math.round(rate * vbytes);
            estimates.add(String.valueOf(minutes), Json.obj("sat_per_vbyte", rate,
                    "total", Json.obj("p2wpkh", Json.obj("usd", sats * usdPerSat, "satoshi", sats))));
        }
        return Reply.json(Json.obj("timestamp", now / 1000, "estimates", estimates));
    }
}
