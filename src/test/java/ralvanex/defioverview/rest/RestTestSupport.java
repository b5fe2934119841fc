package ralvanex.defioverview.rest;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Shared by the tests that serve public host names locally (hosts file and trust store from the build). */
public final class RestTestSupport {

    private RestTestSupport() {
    }

    /** Server side of the test TLS: server.p12 lies next to the trust store the JVM was given. */
    public static SSLContext serverTls() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore")).resolveSibling("server.p12").toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        // Once Robolectric has put Conscrypt first, an in-JVM SunJSSE server resets connections.
        SSLContext ctx = SSLContext.getInstance("TLS", Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
