// Stand-in servers (no internet on the build machines): one HTTP request as the routers see it,
// with the path and query already URL-decoded.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String host;
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final String body;
    // Base URL of the listener that got the request, for links back to the own server.
    final String origin;

    Req(String host, String method, String rawPath, String rawQuery, String body, String origin) {
        this.host = host;
        this.method = method;
        // Double slashes (the app's "assets//img/chain/...") count as one.
        this.path = decode(rawPath.replaceAll("/{2,}", "/").replace("+", "%2B"));
        this.body = body;
        this.origin = origin;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    static Req of(HttpExchange ex, String host) throws IOException {
        byte[] bytes;
        try (InputStream in = ex.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String origin = (ex.getLocalAddress().getPort() == 443 ? "https://" : "http://")
                + ex.getRequestHeaders().getFirst("Host");
        return new Req(host, ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                new String(bytes, StandardCharsets.UTF_8), origin);
    }

    String q(String name, String otherwise) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    int q(String name, int otherwise) {
        try {
            return Integer.parseInt(q(name, String.valueOf(otherwise)).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    JsonObject json() {
        return JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
    }

    /** Matches "GET /a/{x}/b" against this request; gives the {x} values, or null when it does not match. */
    Map<String, String> match(String route) {
        int sp = route.indexOf(' ');
        if (!route.substring(0, sp).equals(method)) return null;
        String[] want = route.substring(sp + 1).split("/", -1);
        String[] got = path.split("/", -1);
        if (got.length == want.length + 1 && got[got.length - 1].isEmpty()) {
            got = java.util.Arrays.copyOf(got, want.length); // a trailing slash does not matter
        }
        if (want.length != got.length) return null;
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{")) {
                if (got[i].isEmpty()) return null;
                vars.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return vars;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
