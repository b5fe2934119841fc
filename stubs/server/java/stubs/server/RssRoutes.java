// Stand-in for the news sites of the app's RSS sources: each feed of data/rss.json is served as RSS 2.0
// at its URL (host, path, and query where it has one), with items picked from the stored articles for
// that source, links unique across all sources, RFC 822 dates that age with the clock, and a picture in
// every description that this stand-in also serves (/wp-content/uploads/<slug>.png on the same host).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class RssRoutes {
    private static final int ITEMS = 6;
    private final Store store;

    RssRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServers servers, Store store) {
        RssRoutes rss = new RssRoutes(store);
        for (JsonElement f : store.map("rss").getAsJsonArray("feeds")) {
            servers.route(rss::answer, URI.create(f.getAsJsonObject().get("url").getAsString()).getHost());
        }
    }

    Reply answer(Req r) {
        Map<String, String> m = r.match("GET /wp-content/uploads/{file}");
        if (m != null) {
            String slug = m.get("file").replaceFirst("\\.png$", "");
            for (JsonElement a : articles()) {
                if (Store.slug(a.getAsJsonObject().get("title").getAsString()).equals(slug)) return Reply.png(Images.png(slug));
            }
            return null;
        }
        if (!r.method.equals("GET")) return null;
        JsonArray feeds = store.map("rss").getAsJsonArray("feeds");
        for (int i = 0; i < feeds.size(); i++) {
            JsonObject feed = feeds.get(i).getAsJsonObject();
            URI url = URI.create(feed.get("url").getAsString());
            if (url.getHost().equals(r.host) && trim(url.getPath()).equals(trim(r.path)) && queryMatches(url.getQuery(), r)) {
                return new Reply(200, "application/rss+xml; charset=UTF-8", rss(feed, i, r.origin).getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    private String rss(JsonObject feed, int index, String origin) {
        long now = Store.now();
        String home = feed.get("home").getAsString();
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n")
                .append("<title>").append(esc(feed.get("title").getAsString())).append("</title>\n")
                .append("<link>").append(esc(home)).append("</link>\n")
                .append("<description>").append(esc(feed.get("title").getAsString())).append("</description>\n")
                .append("<language>").append(feed.get("lang").getAsString()).append("</language>\n")
                .append("<lastBuildDate>").append(rfc822(now)).append("</lastBuildDate>\n");
        JsonArray articles = articles();
        for (int j = 0; j < ITEMS && j < articles.size(); j++) {
            // each source shows its own run of the stored articles, a little later or earlier than the others
            JsonObject a = articles.get((index * 5 + j) % articles.size()).getAsJsonObject();
            String title = a.get("title").getAsString();
            String slug = Store.slug(title);
            long published = now - (long) ((a.get("ageHours").getAsDouble() + (index % 7) / 2.0) * Store.HOUR);
            String description = "<p><img src=\"" + origin + "/wp-content/uploads/" + slug + ".png\" alt=\"\"/></p><p>" + a.get("text").getAsString() + "</p>";
            x.append("<item>\n<title>").append(esc(title)).append("</title>\n")
                    .append("<link>").append(esc(home + "news/" + slug + "/")).append("</link>\n")
                    .append("<description><![CDATA[").append(description).append("]]></description>\n")
                    .append("<pubDate>").append(rfc822(published)).append("</pubDate>\n</item>\n");
        }
        return x.append("</channel>\n</rss>\n").toString();
    }

    private JsonArray articles() {
        return store.map("rss").getAsJsonArray("articles");
    }

    private static boolean queryMatches(String query, Req r) {
        if (query == null) return true;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!(kv.length == 2 ? kv[1] : "").equals(r.query.get(kv[0]))) return false;
        }
        return true;
    }

    private static String trim(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private static String rfc822(long ms) {
        return Store.format("EEE, dd MMM yyyy HH:mm:ss 'GMT'", ms);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
