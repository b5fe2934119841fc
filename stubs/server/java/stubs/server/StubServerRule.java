// Test helper for the stand-in servers: makes sure they listen (127.0.0.1:443 and :3000) before a
// test reaches them. When they don't, it starts StubServers in a separate JVM (its own TLS stack,
// away from Robolectric's) and waits for its ready line. As "@ClassRule public static
// StubServerRule servers = new StubServerRule();" it stops what it started after the class;
// StubServerRule.ensureRunning() leaves them running until the JVM exits or stop(). The TLS files are taken
// from the folder of the trust store.
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

public final class StubServerRule implements TestRule {

    @Override
    public Statement apply(final Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Process started = start();
                try {
                    base.evaluate();
                } finally {
                    if (started != null) {
                        started.destroy();
                        started.waitFor();
                    }
                }
            }
        };
    }

    private static Process kept;

    /** Starts the servers unless they listen already; they stop when the JVM exits or at stop(). */
    public static synchronized void ensureRunning() throws IOException, InterruptedException {
        Process started = start();
        if (started != null) {
            if (kept == null) Runtime.getRuntime().addShutdownHook(new Thread(StubServerRule::stop));
            kept = started;
        }
    }

    /** Stops the servers that ensureRunning started, for a test that serves those addresses itself. */
    public static synchronized void stop() {
        if (kept == null) return;
        kept.destroy();
        try {
            kept.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        kept = null;
    }

    /** The servers' process when this call started them, null when they were running already. */
    private static synchronized Process start() throws IOException, InterruptedException {
        if (listening(443) && listening(3000)) return null;
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        String tls = trustStore != null ? Paths.get(trustStore).toAbsolutePath().getParent().toString() : "target/test-tls";
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        cmd.add("-Djava.awt.headless=true");
        if (System.getProperty("stubs.server.data") != null) cmd.add("-Dstubs.server.data=" + System.getProperty("stubs.server.data"));
        cmd.add("-cp");
        cmd.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
        cmd.add("stubs.server.StubServers");
        cmd.add(tls);
        final Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        final CountDownLatch ready = new CountDownLatch(1);
        final StringBuilder output = new StringBuilder();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.equals("stub servers ready")) {
                        ready.countDown();
                    } else {
                        System.err.println("[stub servers] " + line);
                        synchronized (output) {
                            output.append(line).append('\n');
                        }
                    }
                }
            } catch (IOException ignored) {
                // the process ended
            } finally {
                ready.countDown();
            }
        }, "stub-servers-output");
        reader.setDaemon(true);
        reader.start();
        if (!ready.await(60, TimeUnit.SECONDS) || !process.isAlive()) {
            process.destroy();
            synchronized (output) {
                throw new IllegalStateException("stub servers did not start: " + output);
            }
        }
        return process;
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
