// Stand-in servers (no internet on the build machines): small helpers to build JSON answers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Collection;

final class Json {
    private Json() {}

    /** obj("a", 1, "b", "x") gives {"a":1,"b":"x"}; values may be JSON elements, numbers, strings, booleans or null. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], of(keyValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(of(v));
        return a;
    }

    static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Double) return num((Double) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(v.toString());
    }

    /** A double kept to 8 significant digits, written without an exponent when it is a whole number. */
    static JsonElement num(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) return JsonNull.INSTANCE;
        BigDecimal b = new BigDecimal(d).round(new MathContext(8)).stripTrailingZeros();
        if (b.scale() <= 0) return new JsonPrimitive(b.toBigInteger());
        return new JsonPrimitive(b);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double dbl(JsonObject o, String key, double otherwise) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsDouble();
    }
}
