// Stand-in for the image hosts the stand-in data links to (assets.coingecko.com for coin and market
// logos, icons.llama.fi for protocol logos) and the image maker of the own server's /assets/img paths.
// Every image is generated: a filled circle whose colour comes from the name, for names the data
// store knows; other names get 404.
package stubs.server;

import com.google.gson.JsonElement;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Images {
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();
    private final Store store;

    Images(Store store) {
        this.store = store;
    }

    Reply answer(Req r) {
        Map<String, String> m;
        if (r.host.equals("icons.llama.fi") && (m = r.match("GET /{file}")) != null) {
            String slug = m.get("file").replaceFirst("\\.(png|jpg)$", "");
            for (JsonElement p : store.list("protocols")) {
                if (Store.slug(p.getAsJsonObject().get("name").getAsString()).equals(slug)) return Reply.png(png(slug));
            }
            return null;
        }
        if ((m = r.match("GET /coins/images/{n}/{size}/{file}")) != null) {
            String id = m.get("file").replaceFirst("\\.png$", "");
            return store.coin(id) == null ? null : Reply.png(png(id));
        }
        if ((m = r.match("GET /markets/images/{n}/{size}/{file}")) != null) {
            String id = m.get("file").replaceFirst("\\.png$", "");
            for (JsonElement x : store.list("exchanges")) {
                if (x.getAsJsonObject().get("id").getAsString().equals(id)) return Reply.png(png(id));
            }
        }
        return null;
    }

    /** A 64x64 PNG: a filled circle in a colour picked from the name. */
    static byte[] png(String name) {
        return CACHE.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.getHSBColor((n.hashCode() & 0xffff) / 65536f, 0.65f, 0.85f));
            g.fillOval(2, 2, 60, 60);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
