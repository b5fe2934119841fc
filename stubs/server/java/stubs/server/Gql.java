// Stand-in for The Graph's query engine, as far as the app's queries go: parses a GraphQL query
// (fields, aliases-free selections, arguments with strings, numbers, enums, lists, objects and
// $variables) and runs it over lists of JSON entities. List fields take where (field equality and
// field_in), orderBy, orderDirection, first and skip.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a GraphQL query text and runs it straight over in-memory JSON lists, one root list per
 * top-level field. It has no schema, so any field that the rows carry can be selected, and a field
 * that they lack gives an error. Only equality and _in filters are supported.
 */
final class Gql {
    static final class Field {
        final String name;
        final Map<String, Object> args = new LinkedHashMap<>();
        List<Field> selection;

        Field(String name) {
            this.name = name;
        }
    }

    static final class Error extends RuntimeException {
        Error(String message) {
            super(message);
        }
    }

    private final String src;
    private final JsonObject variables;
    private int pos;

    private Gql(String src, JsonObject variables) {
        this.src = src;
        this.variables = variables == null ? new JsonObject() : variables;
    }

    /** Runs the query over the root lists; gives the "data" object, or throws Error. */
    static JsonObject run(String query, JsonObject variables, Map<String, JsonArray> roots) {
        Gql p = new Gql(query, variables);
        p.skip();
        if (p.peek() != '{') { // "query Name($v: T) {" or "query {"
            p.name();
            p.skip();
            if (p.peek() != '{' && p.peek() != '(') p.name();
            p.skip();
            if (p.peek() == '(') {
                int depth = 0;
                do {
                    char c = p.src.charAt(p.pos++);
                    if (c == '(') depth++;
                    if (c == ')') depth--;
                } while (depth > 0);
            }
        }
        JsonObject data = new JsonObject();
        for (Field f : p.selection()) {
            JsonArray rows = roots.get(f.name);
            if (rows == null) throw new Error("Type `Query` has no field `" + f.name + "`");
            data.add(f.name, project(filter(rows, f), f.selection, f.name));
        }
        return data;
    }

    private static JsonElement project(JsonElement value, List<Field> selection, String name) {
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) out.add(project(e, selection, name));
            return out;
        }
        if (!value.isJsonObject()) {
            if (selection != null && !value.isJsonNull()) throw new Error("Field `" + name + "` must not have a selection");
            return value;
        }
        if (selection == null) throw new Error("Field `" + name + "` of an object type must have a selection of subfields");
        JsonObject in = value.getAsJsonObject(), out = new JsonObject();
        for (Field f : selection) {
            if (!in.has(f.name)) throw new Error("Type has no field `" + f.name + "`");
            JsonElement child = in.get(f.name);
            if (child.isJsonArray()) child = filter(child.getAsJsonArray(), f);
            out.add(f.name, project(child, f.selection, f.name));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static JsonArray filter(JsonArray rows, Field f) {
        List<JsonObject> list = new ArrayList<>();
        Map<String, Object> where = (Map<String, Object>) f.args.getOrDefault("where", Map.of());
        for (JsonElement e : rows) {
            boolean keep = true;
            for (Map.Entry<String, Object> w : where.entrySet()) {
                // Only the _in suffix is understood. The Graph's other suffixes, such as _gt or
                // _not, are looked up here as plain field names. Such a filter therefore keeps
                // only rows that have a field with that exact name, where The Graph would compare
                // values.
                if (w.getKey().endsWith("_in")) {
                    JsonElement v = e.getAsJsonObject().get(w.getKey().substring(0, w.getKey().length() - 3));
                    keep &= v != null && ((List<Object>) w.getValue()).stream().anyMatch(x -> same(v, x));
                } else {
                    JsonElement v = e.getAsJsonObject().get(w.getKey());
                    keep &= v != null && same(v, w.getValue());
                }
            }
            if (keep) list.add(e.getAsJsonObject());
        }
        Object orderBy = f.args.get("orderBy");
        if (orderBy != null) {
            Comparator<JsonObject> c = Comparator.comparing(o -> o.get(orderBy.toString()).getAsString());
            if (list.stream().allMatch(o -> o.get(orderBy.toString()).getAsJsonPrimitive().isNumber()
                    || o.get(orderBy.toString()).getAsString().matches("-?[0-9.]+"))) {
                c = Comparator.comparingDouble(o -> o.get(orderBy.toString()).getAsDouble());
            }
            list.sort("desc".equals(f.args.get("orderDirection")) ? c.reversed() : c);
        }
        int skip = ((Number) f.args.getOrDefault("skip", 0.0)).intValue();
        int first = ((Number) f.args.getOrDefault("first", 100.0)).intValue();
        JsonArray out = new JsonArray();
        for (int i = skip; i < Math.min(list.size(), skip + first); i++) out.add(list.get(i));
        return out;
    }

    private static boolean same(JsonElement v, Object x) {
        if (x instanceof Number && v.getAsJsonPrimitive().isNumber()) return v.getAsDouble() == ((Number) x).doubleValue();
        return v.getAsString().equals(String.valueOf(x));
    }

    // ---- parser

    private List<Field> selection() {
        expect('{');
        List<Field> fields = new ArrayList<>();
        while (true) {
            skip();
            if (peek() == '}') {
                pos++;
                return fields;
            }
            Field f = new Field(name());
            skip();
            if (peek() == '(') {
                pos++;
                while (true) {
                    skip();
                    if (peek() == ')') {
                        pos++;
                        break;
                    }
                    String arg = name();
                    expect(':');
                    f.args.put(arg, value());
                }
                skip();
            }
            if (peek() == '{') f.selection = selection();
            fields.add(f);
        }
    }

    private Object value() {
        skip();
        char c = peek();
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            pos++;
            while (src.charAt(pos) != '"') {
                // The character after a backslash is kept as it is, so "\n" gives the letter n.
                // GraphQL instead decodes it to a newline.
                if (src.charAt(pos) == '\\') pos++;
                b.append(src.charAt(pos++));
            }
            pos++;
            return b.toString();
        }
        if (c == '$') {
            pos++;
            JsonElement v = variables.get(name());
            // A variable that holds a list or an object throws here, unlike GraphQL, which accepts
            // list and input-object variables. An absent variable gives null even if the query
            // declares a default for it, because the variable declarations are skipped unread.
            return v == null || v.isJsonNull() ? null : v.getAsJsonPrimitive().isNumber() ? (Object) v.getAsDouble() : v.getAsString();
        }
        if (c == '[') {
            pos++;
            List<Object> list = new ArrayList<>();
            while (true) {
                skip();
                if (peek() == ']') {
                    pos++;
                    return list;
                }
                list.add(value());
            }
        }
        if (c == '{') {
            pos++;
            Map<String, Object> map = new LinkedHashMap<>();
            while (true) {
                skip();
                if (peek() == '}') {
                    pos++;
                    return map;
                }
                String key = name();
                expect(':');
                map.put(key, value());
            }
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = pos;
            while (pos < src.length() && "+-.eE0123456789".indexOf(src.charAt(pos)) >= 0) pos++;
            return Double.parseDouble(src.substring(start, pos));
        }
        String word = name();
        if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
        return word.equals("null") ? null : word; // enum value
    }

    private String name() {
        skip();
        int start = pos;
        while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '_')) pos++;
        if (start == pos) throw new Error("Syntax Error: unexpected " + (pos < src.length() ? "\"" + src.charAt(pos) + "\"" : "end of query"));
        return src.substring(start, pos);
    }

    private void expect(char c) {
        skip();
        if (peek() != c) throw new Error("Syntax Error: expected \"" + c + "\"");
        pos++;
    }

    private char peek() {
        if (pos >= src.length()) throw new Error("Syntax Error: unexpected end of query");
        return src.charAt(pos);
    }

    private void skip() {
        while (pos < src.length() && (Character.isWhitespace(src.charAt(pos)) || src.charAt(pos) == ',')) pos++;
    }
}
