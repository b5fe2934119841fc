// Stand-in for the alternative.me Fear & Greed API (https://api.alternative.me/fng/): one value a
// day, newest first, drawn from the monthly values of fng.json; "limit" sets how many (0 = all).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Serves computed values rather than recorded ones: each day is the monthly series interpolated at
 * that day plus a scaled wave term, rounded and kept within 1 to 99. History stops at the span the
 * anchors cover.
 */
final class AlternativeMe {
    private final Store store;

    AlternativeMe(Store store) {
        this.store = store;
    }

    Reply answer(Req r) {
        if (r.match("GET /fng") == null) return null;
        long now = Store.now();
        JsonObject fng = store.map("fng");
        double[] monthly = Store.anchors(fng.getAsJsonArray("monthly"), fng.getAsJsonArray("monthly").get(fng.getAsJsonArray("monthly").size() - 1).getAsDouble());
        int all = (int) ((monthly.length - 1) * Store.MONTH / Store.DAY);
        int limit = r.q("limit", 1);
        if (limit <= 0 || limit > all) limit = all;
        long today = now - now % Store.DAY;
        JsonArray data = new JsonArray();
        for (int i = 0; i < limit; i++) {
            long t = today - i * Store.DAY;
            long value = Math.max(1, Math.min(99, Math.round(Store.interpolate(monthly, t, now) + 8 * Store.wave("fng", t))));
            JsonObject day = Json.obj("value", String.valueOf(value), "value_classification", classify(value), "timestamp", String.valueOf(t / 1000));
            if (i == 0) day.addProperty("time_until_update", String.valueOf((today + Store.DAY - now) / 1000));
            data.add(day);
        }
        return Reply.json(Json.obj("name", fng.get("name"), "data", data, "metadata", Json.obj("error", null)));
    }

    static String classify(long value) {
        if (value < 25) return "Extreme Fear";
        if (value < 47) return "Fear";
        if (value < 55) return "Neutral";
        if (value < 76) return "Greed";
        return "Extreme Greed";
    }
}
