// Stand-in servers (no internet on the build machines): an HTTP answer (status, content type, bytes).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;

final class Reply {
    // Nulls are written out: several app parsers need every key present, even when its value is null.
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String type;
    final byte[] body;

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Reply json(JsonElement json) {
        return json(200, json);
    }

    static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(int status, String message) {
        return json(status, Json.obj("error", message));
    }

    static Reply notFound(Req r) {
        return error(404, "no route for " + r.method + " " + r.path);
    }

    static Reply png(byte[] bytes) {
        return new Reply(200, "image/png", bytes);
    }
}
