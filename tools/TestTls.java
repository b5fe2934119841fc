// Test fixture for HTTPS tests: a self-signed server key (server.p12), a trust store holding its
// certificate (truststore.p12) and a hosts file mapping public host names to loopback addresses.
// Usage: java tools/TestTls.java <dir> <hosts-list>   (uses keytool next to this java)
// <hosts-list> has lines "<loopback ip> <host name>"; the certificate carries every name.
import java.nio.file.*;
import java.util.*;

public class TestTls {
  public static void main(String[] a) throws Exception {
    Path dir = Paths.get(a[0]);
    Path list = Paths.get(a[1]);
    Path done = dir.resolve("hosts");
    if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(list)) > 0) return;
    List<String> hosts = new ArrayList<>();
    StringBuilder hf = new StringBuilder("127.0.0.1 localhost\n");
    for (String line : Files.readAllLines(list)) {
      String[] p = line.trim().split("\\s+");
      if (p.length < 2 || p[0].startsWith("#")) continue;
      hosts.add(p[1]);
      hf.append(p[0]).append(' ').append(p[1]).append('\n');
    }
    for (String f : new String[] {"server.p12", "server.pem", "truststore.p12"}) Files.deleteIfExists(dir.resolve(f));
    Files.createDirectories(dir);
    String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
    StringBuilder san = new StringBuilder("SAN=");
    for (String h : hosts) san.append("dns:").append(h).append(',');
    san.append("ip:127.0.0.1");
    run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
        "-dname", "CN=" + hosts.get(0), "-ext", san.toString(), "-keystore", dir.resolve("server.p12").toString(),
        "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit");
    run(keytool, "-exportcert", "-rfc", "-alias", "server", "-keystore", dir.resolve("server.p12").toString(),
        "-storepass", "changeit", "-file", dir.resolve("server.pem").toString());
    run(keytool, "-importcert", "-noprompt", "-alias", "server", "-file", dir.resolve("server.pem").toString(),
        "-keystore", dir.resolve("truststore.p12").toString(), "-storetype", "PKCS12", "-storepass", "changeit");
    Files.writeString(done, hf);
  }

  static void run(String... cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
  }
}
