// Stand-in servers (no internet on the build machines): the data store. Reads the JSON files in
// stubs/server/data and derives what the stand-ins serve from them: prices at any time (monthly
// anchors plus a steady daily swing), exchange rates, conversions between currencies.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final long HOUR = 3_600_000L;
    static final long DAY = 24 * HOUR;
    static final long MONTH = 30 * DAY;

    private final Path dir;
    private final Map<String, JsonElement> files = new ConcurrentHashMap<>();

    Store(Path dir) {
        this.dir = dir;
    }

    JsonElement file(String name) {
        return files.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(n + ".json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    JsonArray list(String name) {
        return file(name).getAsJsonArray();
    }

    JsonObject map(String name) {
        return file(name).getAsJsonObject();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---- coins

    JsonObject coin(String id) {
        for (JsonElement e : list("coins")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject coinBySymbol(String symbol) {
        for (JsonElement e : list("coins")) {
            if (e.getAsJsonObject().get("symbol").getAsString().equalsIgnoreCase(symbol)) return e.getAsJsonObject();
        }
        return null;
    }

    int coinIndex(JsonObject coin) {
        int i = 0;
        for (JsonElement e : list("coins")) {
            if (e == coin) return i;
            i++;
        }
        return -1;
    }

    /** USD price of a coin at time t: its monthly history ends in today's price, with a steady swing on top. */
    double price(JsonObject coin, long t, long now) {
        double[] anchors = anchors(coin.getAsJsonArray("history"), coin.get("price").getAsDouble());
        double swing = Json.dbl(coin, "swing", 0.02);
        String id = coin.get("id").getAsString();
        return interpolate(anchors, t, now) * (1 + swing * (wave(id, t) - wave(id, now)));
    }

    double price(JsonObject coin, long now) {
        return price(coin, now, now);
    }

    double supply(JsonObject coin) {
        return coin.get("supply").getAsDouble();
    }

    /** Highest and lowest hourly price over the 24 hours before now. */
    double[] range24h(JsonObject coin, long now) {
        double hi = Double.MIN_VALUE, lo = Double.MAX_VALUE;
        for (long t = now - DAY; t <= now; t += HOUR / 4) {
            double p = price(coin, t, now);
            hi = Math.max(hi, p);
            lo = Math.min(lo, p);
        }
        return new double[] {hi, lo};
    }

    static double[] anchors(JsonArray history, double current) {
        double[] a = new double[history.size() + 1];
        for (int i = 0; i < history.size(); i++) a[i] = history.get(i).getAsDouble();
        a[history.size()] = current;
        return a;
    }

    /** Linear between monthly anchors; the last anchor is at now, the one before a month earlier, and so on. */
    static double interpolate(double[] anchors, long t, long now) {
        double monthsBack = (now - t) / (double) MONTH;
        double pos = anchors.length - 1 - monthsBack;
        if (pos <= 0) return anchors[0];
        if (pos >= anchors.length - 1) return anchors[anchors.length - 1];
        int i = (int) Math.floor(pos);
        double f = pos - i;
        return anchors[i] * (1 - f) + anchors[i + 1] * f;
    }

    /** A deterministic wave in [-1, 1] made of a few-days, a daily and a two-hour period; the seed sets the phases. */
    static double wave(String seed, long t) {
        int h = seed.hashCode();
        double d = t / (double) DAY;
        return 0.6 * Math.sin(2 * Math.PI * d / 3.1 + (h & 255) / 40.0)
                + 0.3 * Math.sin(2 * Math.PI * d / 0.71 + ((h >> 8) & 255) / 40.0)
                + 0.1 * Math.sin(2 * Math.PI * d / 0.097 + ((h >> 16) & 255) / 40.0);
    }

    // ---- currencies

    /** USD value of one unit of a code: a fiat or commodity code of rates.json, or a coin symbol. */
    Double usdValue(String code, long now) {
        JsonObject rate = map("rates").getAsJsonObject(code.toLowerCase());
        if (rate != null && rate.has("perUsd")) return 1 / rate.get("perUsd").getAsDouble();
        JsonObject coin = rate != null ? coin(rate.get("coin").getAsString()) : coinBySymbol(code);
        return coin == null ? null : price(coin, now);
    }

    /** CoinGecko's rate value: how many units of the code one bitcoin buys. Null for an unknown code. */
    Double perBtc(String code, long now) {
        Double usd = usdValue(code, now);
        return usd == null ? null : price(coin("bitcoin"), now) / usd;
    }

    /** Factor that turns a USD amount into the given currency (vs_currency), or null when unknown. */
    Double fromUsd(String vs, long now) {
        Double usd = usdValue(vs, now);
        return usd == null ? null : 1 / usd;
    }

    // ---- time

    static String iso(long ms) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ms);
    }

    static String format(String pattern, long ms) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, java.util.Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static String slug(String name) {
        return name.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }
}
