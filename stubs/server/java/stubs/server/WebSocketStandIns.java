// Stand-in for the exchange websockets of the live prices screen: Coinbase, Kraken, Bitstamp, BtcTurk,
// Binance, Bitfinex and Bitkub, over TLS on 127.0.0.2:443 (and :9443 for Binance; the hosts file maps
// their names there). The Host of the handshake picks the exchange. Each accepts that exchange's
// subscribe message (Bitkub: the streams named in the path), acknowledges it, then sends a ticker or
// trade frame in the exchange's format for every subscribed pair each second, priced from the data
// store (coin prices and exchange rates), and stops a pair on unsubscribe.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

/**
 * Every frame sent here is synthetic: a one-second timer per connection sends one ticker or trade
 * frame for each subscribed pair, priced by the store, whether or not anything changed, whereas
 * the exchanges push real market data as it happens. Each connection's Session holds its pairs,
 * whose channel ids come from one counter shared by all connections of a listener, and its timer
 * is cancelled when the connection closes.
 */
final class WebSocketStandIns extends WebSocketServer {
    static final String ADDRESS = "127.0.0.2";
    private static final Map<String, String> EXCHANGES = new HashMap<>();

    static {
        EXCHANGES.put("ws-feed.pro.coinbase.com", "coinbase");
        EXCHANGES.put("ws.kraken.com", "kraken");
        EXCHANGES.put("ws.bitstamp.net", "bitstamp");
        EXCHANGES.put("ws-feed-pro.btcturk.com", "btcturk");
        EXCHANGES.put("stream.binance.com", "binance");
        EXCHANGES.put("api-pub.bitfinex.com", "bitfinex");
        EXCHANGES.put("api.bitkub.com", "bitkub");
    }

    /** One connection: its exchange and the pairs it subscribed, each with its channel id. */
    private static final class Session {
        final String exchange;
        final Map<String, Integer> pairs = new ConcurrentSkipListMap<>();
        ScheduledFuture<?> ticks;
        long sequence;

        Session(String exchange) {
            this.exchange = exchange;
        }
    }

    private static final long START = Store.now();
    private static final ScheduledExecutorService TIMER = Executors.newScheduledThreadPool(2);
    private final Store store;
    private final AtomicInteger channels = new AtomicInteger(100);
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    private WebSocketStandIns(Store store, int port) {
        super(new InetSocketAddress(ADDRESS, port));
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts the listeners on 127.0.0.2:443 and :9443 with the key of <tls>/server.p12. */
    static void start(Store store, Path tls) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(tls.resolve("server.p12"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        for (int port : new int[] {443, 9443}) {
            WebSocketStandIns server = new WebSocketStandIns(store, port);
            server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
            server.start();
            if (!server.started.await(10, TimeUnit.SECONDS) || server.failure != null) {
                throw new IllegalStateException("websocket stand-in on " + ADDRESS + ":" + port + " did not start", server.failure);
            }
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String host = String.valueOf(handshake.getFieldValue("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String exchange = EXCHANGES.get(host);
        if (exchange == null) {
            conn.close(1008, "unknown host " + host);
            return;
        }
        Session s = new Session(exchange);
        conn.setAttachment(s);
        s.ticks = TIMER.scheduleAtFixedRate(() -> tick(conn, s, null), 1, 1, TimeUnit.SECONDS);
        if (exchange.equals("kraken")) conn.send(Json.obj("connectionID", 1000 + conn.hashCode() % 1000, "event", "systemStatus", "status", "online", "version", "1.9.0").toString());
        // The info event carries only version and platform status, and no [chanId,"hb"] heartbeats
        // follow later, unlike Bitfinex, which sends them on subscribed channels.
        if (exchange.equals("bitfinex")) conn.send(Json.obj("event", "info", "version", 2, "platform", Json.obj("status", 1)).toString());
        if (exchange.equals("bitkub")) {
            // Bitkub takes the streams from the path: /websocket-api/market.ticker.thb_btc,market.ticker.thb_eth
            String streams = handshake.getResourceDescriptor().replaceFirst("^/websocket-api/?", "");
            for (String stream : streams.split(",")) {
                if (pair(s.exchange, stream) != null) join(conn, s, stream);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session s = conn.getAttachment();
        if (s != null) s.ticks.cancel(false);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session s = conn.getAttachment();
        if (s == null) return;
        try {
            handle(conn, s, JsonParser.parseString(message)); // lenient: BtcTurk's subscribe has unquoted names and single quotes
        } catch (RuntimeException e) {
            conn.send(Json.obj("event", "error", "message", "cannot read " + message).toString());
        }
    }

    private void handle(WebSocket conn, Session s, JsonElement json) {
        switch (s.exchange) {
            case "coinbase": {
                JsonObject o = json.getAsJsonObject();
                boolean join = "subscribe".equals(Json.str(o, "type"));
                if (!join && !"unsubscribe".equals(Json.str(o, "type"))) break;
                List<String> ids = new ArrayList<>();
                if (o.has("product_ids")) o.getAsJsonArray("product_ids").forEach(e -> ids.add(e.getAsString()));
                for (JsonElement c : o.has("channels") ? o.getAsJsonArray("channels") : new JsonArray()) {
                    if (c.isJsonObject() && c.getAsJsonObject().has("product_ids")) c.getAsJsonObject().getAsJsonArray("product_ids").forEach(e -> ids.add(e.getAsString()));
                }
                for (String id : ids) {
                    if (pair(s.exchange, id) == null) {
                        conn.send(Json.obj("type", "error", "message", "Failed to subscribe", "reason", id + " is not a valid product").toString());
                        return;
                    }
                }
                ids.forEach(id -> change(conn, s, id, join, false));
                // The subscriptions reply always names the ticker channel with every pair of the
                // session, whatever channels the message asked for; Coinbase lists each channel
                // that was actually subscribed.
                conn.send(Json.obj("type", "subscriptions", "channels", Json.arr(Arrays.asList(Json.obj("name", "ticker", "product_ids", Json.arr(s.pairs.keySet()))))).toString());
                ids.forEach(id -> change(conn, s, id, join, true));
                break;
            }
            case "kraken": {
                JsonObject o = json.getAsJsonObject();
                String event = Json.str(o, "event");
                if (!"subscribe".equals(event) && !"unsubscribe".equals(event)) break;
                for (JsonElement p : o.getAsJsonArray("pair")) {
                    String key = p.getAsString();
                    JsonObject status = Json.obj("channelName", "trade", "event", "subscriptionStatus", "pair", key, "subscription", Json.obj("name", "trade"));
                    if (pair(s.exchange, key) == null || !o.has("subscription") || !"trade".equals(Json.str(o.getAsJsonObject("subscription"), "name"))) {
                        status.addProperty("status", "error");
                        status.addProperty("errorMessage", pair(s.exchange, key) == null ? "Currency pair not supported " + key : "Subscription name invalid");
                        conn.send(status.toString());
                        continue;
                    }
                    if (event.equals("unsubscribe")) status.addProperty("channelID", s.pairs.getOrDefault(key, 0));
                    change(conn, s, key, event.equals("subscribe"), false);
                    if (event.equals("subscribe")) status.addProperty("channelID", s.pairs.get(key));
                    status.addProperty("status", event.equals("subscribe") ? "subscribed" : "unsubscribed");
                    conn.send(status.toString());
                    change(conn, s, key, event.equals("subscribe"), true);
                }
                break;
            }
            case "bitstamp": {
                JsonObject o = json.getAsJsonObject();
                String event = Json.str(o, "event");
                String channel = o.has("data") ? Json.str(o.getAsJsonObject("data"), "channel") : null;
                if (!"bts:subscribe".equals(event) && !"bts:unsubscribe".equals(event)) break;
                String key = channel == null ? "" : channel.replaceFirst("^live_trades_", "");
                // Only live_trades_ channels work here; Bitstamp's other channels, such as its
                // order book ones, get the bts:error reply.
                if (channel == null || !channel.startsWith("live_trades_") || pair(s.exchange, key) == null) {
                    conn.send(Json.obj("event", "bts:error", "channel", "", "data", Json.obj("code", null, "message", "Bad subscription string.")).toString());
                    break;
                }
                boolean join = event.equals("bts:subscribe");
                change(conn, s, key, join, false);
                conn.send(Json.obj("event", join ? "bts:subscription_succeeded" : "bts:unsubscription_succeeded", "channel", channel, "data", new JsonObject()).toString());
                change(conn, s, key, join, true);
                break;
            }
            case "btcturk": {
                // [151,{type:151,channel:'ticker',event:'BTCTRY',join:true}]
                JsonObject o = json.isJsonArray() && json.getAsJsonArray().size() > 1 ? json.getAsJsonArray().get(1).getAsJsonObject() : null;
                if (o == null || !"ticker".equals(Json.str(o, "channel"))) break;
                String key = Json.str(o, "event");
                boolean join = o.has("join") && o.get("join").getAsBoolean();
                boolean ok = key != null && pair(s.exchange, key) != null;
                if (ok) change(conn, s, key, join, false);
                conn.send("[100," + Json.obj("ok", ok, "message", ok ? (join ? "join|ticker:" : "leave|ticker:") + key : "unknown pair " + key, "type", 100) + "]");
                if (ok) change(conn, s, key, join, true);
                break;
            }
            case "binance": {
                JsonObject o = json.getAsJsonObject();
                String method = Json.str(o, "method");
                if (!"SUBSCRIBE".equals(method) && !"UNSUBSCRIBE".equals(method)) {
                    conn.send(Json.obj("error", Json.obj("code", 2, "msg", "Invalid request: unknown method"), "id", o.get("id")).toString());
                    break;
                }
                List<String> streams = new ArrayList<>();
                o.getAsJsonArray("params").forEach(e -> streams.add(e.getAsString()));
                streams.forEach(st -> {
                    // Streams other than @ticker are dropped without an error, yet the reply still
                    // reports success; Binance serves them, for example @trade and @depth.
                    if (st.endsWith("@ticker") && pair(s.exchange, st) != null) change(conn, s, st, method.equals("SUBSCRIBE"), false);
                });
                conn.send(Json.obj("result", null, "id", o.get("id")).toString());
                streams.forEach(st -> {
                    if (st.endsWith("@ticker") && pair(s.exchange, st) != null) change(conn, s, st, method.equals("SUBSCRIBE"), true);
                });
                break;
            }
            case "bitfinex": {
                if (!json.isJsonObject()) break;
                JsonObject o = json.getAsJsonObject();
                // Only the ticker channel can be subscribed; a subscribe to another Bitfinex
                // channel such as trades or book gets no reply at all here.
                if ("subscribe".equals(Json.str(o, "event")) && "ticker".equals(Json.str(o, "channel"))) {
                    String key = Json.str(o, "symbol");
                    if (key == null || pair(s.exchange, key) == null) {
                        conn.send(Json.obj("event", "error", "msg", "symbol: invalid", "code", 10300).toString());
                        break;
                    }
                    change(conn, s, key, true, false);
                    conn.send(Json.obj("event", "subscribed", "channel", "ticker", "chanId", s.pairs.get(key), "symbol", key, "pair", key.substring(1)).toString());
                    change(conn, s, key, true, true);
                } else if ("unsubscribe".equals(Json.str(o, "event"))) {
                    int id = o.get("chanId").getAsInt();
                    String key = null;
                    for (Map.Entry<String, Integer> e : s.pairs.entrySet()) if (e.getValue() == id) key = e.getKey();
                    if (key != null) change(conn, s, key, false, false);
                    conn.send(key == null ? Json.obj("event", "error", "msg", "unsubscribe: invalid", "code", 10400).toString()
                            : Json.obj("event", "unsubscribed", "status", "OK", "chanId", id).toString());
                }
                break;
            }
            default:
                break;
        }
    }

    /** Adds or drops a pair; with {@code ack} done, a new pair gets its first frame at once. */
    private void change(WebSocket conn, Session s, String key, boolean join, boolean ackDone) {
        if (!ackDone) {
            if (join) s.pairs.putIfAbsent(key, channels.incrementAndGet());
            else s.pairs.remove(key);
        } else if (join) {
            tick(conn, s, key);
        }
    }

    private void join(WebSocket conn, Session s, String key) {
        change(conn, s, key, true, false);
        change(conn, s, key, true, true);
    }

    /** Sends one frame for the given pair, or for every subscribed pair when key is null. */
    private void tick(WebSocket conn, Session s, String key) {
        if (!conn.isOpen()) return;
        long now = Store.now();
        for (Map.Entry<String, Integer> e : s.pairs.entrySet()) {
            if (key != null && !key.equals(e.getKey())) continue;
            String[] p = pair(s.exchange, e.getKey());
            double price = usd(p[0], now) / usd(p[1], now);
            double open = usd(p[0], now - Store.DAY) / usd(p[1], now - Store.DAY);
            synchronized (s) {
                conn.send(frame(s, e.getKey(), p, e.getValue(), price, open, now, ++s.sequence));
            }
        }
    }

    /** USD value of a code at time t; coin prices move on from the store's price at the start of this server. */
    private double usd(String code, long t) {
        JsonObject coin = store.coinBySymbol(code);
        return coin == null ? store.usdValue(code, t) : store.price(coin, t, START);
    }

    private static String frame(Session s, String key, String[] p, int channel, double price, double open, long now, long seq) {
        // A fixed spread of 0.02% of the price and a volume that cycles from 0.01 to 1.61 with the
        // sequence number take the place of real order books and trade sizes.
        double spread = price * 0.0002, volume = 0.01 + (seq % 17) / 10.0;
        switch (s.exchange) {
            case "coinbase":
                return Json.obj("type", "ticker", "sequence", seq, "product_id", key, "price", dec(price), "open_24h", dec(open), "volume_24h", dec(1200 + volume * 100),
                        "best_bid", dec(price - spread), "best_ask", dec(price + spread), "side", seq % 2 == 0 ? "buy" : "sell", "time", Store.iso(now),
                        "trade_id", seq, "last_size", dec(volume)).toString();
            case "kraken":
                // exactly one trade, nothing after the pair: [channel,[["price","volume","time","side","type",""]],"trade","PAIR"]
                return "[" + channel + ",[[\"" + dec(price) + "\",\"" + dec(volume) + "\",\"" + String.format(Locale.ROOT, "%.6f", now / 1000.0)
                        + "\",\"" + (seq % 2 == 0 ? "b" : "s") + "\",\"m\",\"\"]],\"trade\",\"" + key + "\"]";
            case "bitstamp":
                return Json.obj("data", Json.obj("id", seq, "timestamp", String.valueOf(now / 1000), "amount", Json.num(volume), "amount_str", dec(volume),
                        "price", Json.num(price), "price_str", dec(price), "type", seq % 2, "microtimestamp", String.valueOf(now * 1000)),
                        "channel", "live_trades_" + key, "event", "trade").toString();
            case "btcturk":
                // The 24-hour high and low are just 1% beyond the larger and smaller of open and
                // price, not the extremes of a real trading day.
                return "[402," + Json.obj("B", Json.num(price - spread), "A", Json.num(price + spread), "PS", key, "H", Json.num(Math.max(price, open) * 1.01),
                        "L", Json.num(Math.min(price, open) * 0.99), "LA", Json.num(price), "O", Json.num(open), "V", Json.num(100 + volume),
                        "D", Json.num(price - open), "DP", Json.num((price / open - 1) * 100), "DS", p[1].toUpperCase(Locale.ROOT), "NS", p[0].toUpperCase(Locale.ROOT), "PId", 0) + "]";
            case "binance":
                return Json.obj("e", "24hrTicker", "E", now, "s", key.replace("@ticker", "").toUpperCase(Locale.ROOT), "p", dec(price - open),
                        "P", dec((price / open - 1) * 100), "c", dec(price), "b", dec(price - spread), "a", dec(price + spread), "o", dec(open),
                        "h", dec(Math.max(price, open) * 1.01), "l", dec(Math.min(price, open) * 0.99), "v", dec(1000 + volume), "n", seq).toString();
            case "bitfinex":
                // [channel,[BID,BID_SIZE,ASK,ASK_SIZE,DAILY_CHANGE,DAILY_CHANGE_RELATIVE,LAST_PRICE,VOLUME,HIGH,LOW]]
                return "[" + channel + "," + Json.arr(Arrays.asList(Json.num(price - spread), Json.num(volume), Json.num(price + spread), Json.num(volume * 2),
                        Json.num(price - open), Json.num(price / open - 1), Json.num(price), Json.num(1000 + volume),
                        Json.num(Math.max(price, open) * 1.01), Json.num(Math.min(price, open) * 0.99))) + "]";
            default: // bitkub
                return Json.obj("stream", key, "id", channel, "last", Json.num(price), "lowestAsk", Json.num(price + spread), "highestBid", Json.num(price - spread),
                        "change", Json.num(price - open), "percentChange", Json.num((price / open - 1) * 100), "baseVolume", Json.num(100 + volume),
                        "isFrozen", 0, "high24hr", Json.num(Math.max(price, open) * 1.01), "low24hr", Json.num(Math.min(price, open) * 0.99),
                        "open", Json.num(open), "close", Json.num(price)).toString();
        }
    }

    /** Base and quote codes of an exchange's pair name, or null when the store cannot price it. */
    private String[] pair(String exchange, String key) {
        String k = key.toLowerCase(Locale.ROOT);
        switch (exchange) {
            case "coinbase":
                return priced(k.split("-"));
            case "kraken":
                return priced(k.replace("xbt", "btc").split("/"));
            case "bitkub": {
                String[] p = k.replaceFirst("^market\\.ticker\\.", "").split("_");
                return p.length == 2 ? priced(new String[] {p[1], p[0]}) : null;
            }
            case "bitfinex":
                k = k.startsWith("t") ? k.substring(1) : "";
                if (k.contains(":")) return priced(k.split(":"));
                break;
            case "binance":
                k = k.replace("@ticker", "");
                break;
            default:
                break;
        }
        // concatenated names such as btceur, ETHBTC or BTCUSDT
        for (int i = 2; i < k.length() - 1; i++) {
            String[] p = priced(new String[] {k.substring(0, i), k.substring(i)});
            if (p != null) return p;
        }
        return null;
    }

    private String[] priced(String[] p) {
        long now = Store.now();
        if (p.length != 2 || store.coinBySymbol(p[0]) == null || store.usdValue(p[1], now) == null) return null;
        return p;
    }

    /** A price as the exchanges write it: eight significant digits, no exponent. */
    private static String dec(double d) {
        return new BigDecimal(d).round(new MathContext(8)).stripTrailingZeros().toPlainString();
    }
}
