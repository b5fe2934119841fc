// Stand-in servers (no internet on the build machines): starts every stand-in. An HTTPS listener on
// 127.0.0.1:443 routes by Host header to one router per public host (the hosts file of the tests maps
// these names to loopback, the certificate made by tools/TestTls.java carries them), and a plain HTTP
// listener on 127.0.0.1:3000 is the app's own server. Usage: StubServers <tls dir with server.p12>.
// The data files are read from stubs/server/data (or -Dstubs.server.data=DIR).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers {
    /** A stand-in for one host: answers a request, or null when no route matches (404). */
    interface Route {
        Reply answer(Req r) throws Exception;
    }

    static final String OWN = "own";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final Map<String, Route> hosts = new ConcurrentHashMap<>();
    // Test controls: one-shot failures and hit counts, keyed by "host path".
    private final Map<String, Integer> failNext = new ConcurrentHashMap<>();
    private final Map<String, Integer> slowNext = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    StubServers(Store store) {
        CoinGecko gecko = new CoinGecko(store);
        route(new OwnServer(store, gecko)::answer, OWN);
        route(gecko::answer, "api.coingecko.com");
        route(new Images(store)::answer, "assets.coingecko.com", "icons.llama.fi");
        route(new Messari(store)::answer, "data.messari.io");
        DefiLlama llama = new DefiLlama(store);
        route(llama::api, "api.llama.fi");
        route(llama::stablecoins, "stablecoins.llama.fi");
        route(llama::yields, "yields.llama.fi");
        route(new AlternativeMe(store)::answer, "api.alternative.me");
        Fees fees = new Fees(store);
        route(fees::cryptofees, "cryptofees.info");
        route(fees::gasStation, "gasstation-mainnet.matic.network");
        route(fees::bitcoiner, "bitcoiner.live");
        route(new BlockScout(store)::answer, "blockscout.com");
        Lending lending = new Lending(store);
        route(lending::compound, "api.compound.finance");
        route(lending::venus, "api.venus.io");
        route(new TheGraph(store)::answer, "api.thegraph.com");
        ExplorerRoutes.register(this, store);
        RssRoutes.register(this, store);
    }

    void route(Route route, String... names) {
        for (String name : names) hosts.put(name, route);
    }

    public static void main(String[] args) throws Exception {
        Path tls = Paths.get(args[0]);
        Store store = new Store(Paths.get(System.getProperty("stubs.server.data", "stubs/server/data")));
        new StubServers(store).start(tls);
        WebSocketStandIns.start(store, tls);
        System.out.println("stub servers ready");
        System.out.flush();
    }

    void start(Path tls) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(tls.resolve("server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", ex -> serve(ex, hostOf(ex)));
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();

        HttpServer own = HttpServer.create(new InetSocketAddress("127.0.0.1", 3000), 64);
        own.createContext("/", ex -> serve(ex, OWN));
        own.setExecutor(Executors.newCachedThreadPool());
        own.start();
    }

    private static String hostOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) return "";
        int colon = host.lastIndexOf(':');
        return (colon > 0 ? host.substring(0, colon) : host).toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex, String host) {
        Reply reply;
        try {
            reply = dispatch(Req.of(ex, host));
        } catch (Throwable t) {
            t.printStackTrace();
            reply = Reply.error(500, String.valueOf(t));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            ex.getResponseBody().write(reply.body);
        } catch (Exception e) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    Reply dispatch(Req r) throws Exception {
        if (r.host.equals(OWN) && r.path.startsWith("/_stub/")) return control(r);
        String key = r.host + " " + r.path;
        hits.computeIfAbsent(key, k -> new AtomicInteger()).incrementAndGet();
        Integer delay = slowNext.remove(key);
        if (delay != null) Thread.sleep(delay);
        Integer status = failNext.remove(key);
        if (status != null) return Reply.error(status, "failure asked for by a test");
        Route route = hosts.get(r.host);
        Reply reply = route == null ? null : route.answer(r);
        return reply != null ? reply : Reply.notFound(r);
    }

    /**
     * Test controls on the own server: "/_stub/fail?path=P[&host=H][&status=S]" makes the next
     * request to host H (default: the own server) and path P answer status S (default 503);
     * "/_stub/slow?path=P[&host=H][&ms=N]" makes it answer N ms late (default 3000);
     * "/_stub/hits?path=P[&host=H]" tells how many requests it got so far.
     */
    private Reply control(Req r) {
        String key = r.q("host", OWN) + " " + r.q("path", "/");
        if (r.path.equals("/_stub/fail")) {
            failNext.put(key, r.q("status", 503));
            return Reply.json(Json.obj("fail", key));
        }
        if (r.path.equals("/_stub/slow")) {
            slowNext.put(key, r.q("ms", 3000));
            return Reply.json(Json.obj("slow", key));
        }
        if (r.path.equals("/_stub/hits")) {
            AtomicInteger n = hits.get(key);
            return Reply.json(Json.obj("hits", n == null ? 0 : n.get()));
        }
        return Reply.notFound(r);
    }
}
