// Stand-in for the app's server: makes the self-signed certificate for service.example (and
// downloads.example), the trust store the app JVM uses, and a hosts file pointing both names at
// 127.0.0.1. Run at build time (exec-maven-plugin, process-classes) and again at start when missing.
package stub.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class Tls {
    public static final String PASSWORD = "changeit";

    private Tls() {}

    public static Path keyStore(Path dir) { return dir.resolve("stub-keystore.p12"); }
    public static Path trustStore(Path dir) { return dir.resolve("stub-trust.jks"); }
    public static Path hostsFile(Path dir) { return dir.resolve("hosts"); }

    /** Creates whatever of keystore, trust store and hosts file is missing in dir. */
    public static synchronized void ensure(Path dir) throws IOException, InterruptedException {
        Files.createDirectories(dir);
        Path ks = keyStore(dir), trust = trustStore(dir), cert = dir.resolve("stub-cert.pem");
        if (!Files.exists(ks) || !Files.exists(trust)) {
            Files.deleteIfExists(ks);
            Files.deleteIfExists(trust);
            Files.deleteIfExists(cert);
            keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=service.example, O=Stand-in", "-ext",
                    "SAN=dns:service.example,dns:downloads.example,dns:localhost,ip:127.0.0.1",
                    "-keystore", ks.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", ks.toString(), "-storetype", "PKCS12",
                    "-storepass", PASSWORD, "-file", cert.toString());
            keytool("-importcert", "-noprompt", "-alias", "service.example", "-file", cert.toString(),
                    "-keystore", trust.toString(), "-storetype", "JKS", "-storepass", PASSWORD);
        }
        Path hosts = hostsFile(dir);
        if (!Files.exists(hosts)) {
            Files.writeString(hosts, "127.0.0.1 service.example downloads.example localhost\n");
        }
        // hosts-N for surefire's parallel fork N, whose stand-in listens on 127.0.0.N (-Dstub.host); written only when missing,
        // as the other forks' JVMs read theirs while this one starts.
        for (int n = 1; n <= 8; n++) {
            Path forkHosts = dir.resolve("hosts-" + n);
            if (!Files.exists(forkHosts)) Files.writeString(forkHosts, "127.0.0." + n + " service.example downloads.example localhost\n");
        }
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    public static void main(String[] args) throws Exception {
        ensure(Path.of(args.length > 0 ? args[0] : "target"));
    }
}
