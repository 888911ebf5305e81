/*
 * Stand-in for the app's backend (content BFF, colour map, notification sections, analytics
 * collectors) and the Firebase Remote Config server, which can't be had here. It runs on this
 * machine, in a JVM of its own that the tests and the start command launch, as the HTTP(S) proxy that their proxy settings point at: every backend host
 * the app names is answered from the files under stubs/backend/data, by request path. HTTPS
 * requests are tunnelled (CONNECT) and answered over TLS with a certificate made by keytool for
 * the backend hosts, which the JVM is told to trust.
 */

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/** The backend stand-in: a proxy that serves the data files. */
public final class StubBackend {
    /**
     * The proxy port that the JVM's https.proxyPort and http.proxyPort name: one per checkout, so
     * that two checkouts on one machine each reach their own server.
     */
    public static final int PORT = 18000 + Math.floorMod(new File("").getAbsolutePath().hashCode(), 1000);
    private static final String PASSWORD = "stubbackend";
    private static final File DIR = new File("target/stub-backend");
    /** The hosts that the certificate answers for: the backend's, Firebase Remote Config's fetch and the Kantar panel ping's. */
    private static final String SAN = "SAN=dns:broadcaster.example,dns:*.broadcaster.example,dns:*.stage.broadcaster.example,"
            + "dns:firebaseremoteconfig.googleapis.com,dns:panel-ping.example,dns:panel-ping-dev.example";

    private StubBackend() {}

    /**
     * Launches the server unless it runs already, and points this JVM's proxy and trust settings at
     * it. Call it before the app makes its HTTP client.
     */
    public static synchronized void start() throws Exception {
        File keys = new File(DIR, "server.p12");
        File trust = new File(DIR, "trust.p12");
        // The certificate is made again when the host list changed since it was made.
        File hosts = new File(DIR, "hosts.txt");
        if (!trust.exists() || !hosts.isFile() || !SAN.equals(Files.readString(hosts.toPath()))) {
            DIR.mkdirs();
            for (String old : new String[] {"server.p12", "trust.p12", "backend.cer"}) {
                new File(DIR, old).delete();
            }
            keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=broadcaster.example", "-ext", SAN,
                    "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
            File cert = new File(DIR, "backend.cer");
            keytool("-exportcert", "-alias", "backend", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                    "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cert.getPath(),
                    "-keystore", trust.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
            Files.writeString(hosts.toPath(), SAN);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(PORT));
        }
        if (running()) {
            return;
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/backend/StubBackend.java")
                .redirectOutput(new File(DIR, "server.log")).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !running(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean running() {
        try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Serves until the JVM that launched it closes its input. */
    public static void main(String[] args) throws Exception {
        File keys = new File(DIR, "server.p12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys.toPath())) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread worker = new Thread(() -> serve(socket, tls));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-backend");
        acceptor.setDaemon(true);
        acceptor.start();
        while (System.in.read() != -1) {
            // Runs until the launching JVM goes away.
        }
        System.exit(0);
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + "/bin/keytool");
        Collections.addAll(command, args);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    private static void serve(Socket socket, SSLContext tls) {
        try (Socket plain = socket) {
            String[] request = readHead(plain.getInputStream());
            if (request == null) {
                return;
            }
            if ("CONNECT".equals(request[0])) {
                OutputStream out = plain.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = request[1].split(":")[0];
                try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, host, 443, true)) {
                    secure.setUseClientMode(false);
                    String[] inner = readHead(secure.getInputStream());
                    if (inner != null) {
                        answer(inner, secure.getInputStream(), secure.getOutputStream());
                    }
                }
            } else {
                answer(request, plain.getInputStream(), plain.getOutputStream());
            }
        } catch (IOException e) {
            // The client went away; nothing to answer.
        }
    }

    /** Method, target, Content-Length and experiment variants of a request head, or null at the end of the stream. */
    private static String[] readHead(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        String length = "0";
        String variants = null;
        for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = header.substring(15).trim();
            }
            if (header.toLowerCase().startsWith("x-svtapp-experiment-variants:")) {
                variants = header.substring(29).trim();
            }
        }
        return new String[] {parts[0], parts[1], length, variants};
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '\n') {
                return line.toString(StandardCharsets.UTF_8).replace("\r", "");
            }
            line.write(c);
        }
        return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    /**
     * GET answers the data file of the path; anything else (events sent), and a GET of the root
     * with only a query (the Kantar panel ping), is taken and answered empty.
     */
    private static void answer(String[] request, InputStream in, OutputStream out) throws IOException {
        in.readNBytes(Integer.parseInt(request[2]));
        // Origin-form targets are paths as they stand ("//colormap" too); proxied ones are full URLs.
        String path = request[1].startsWith("/") ? request[1].replaceFirst("[?#].*", "") : URI.create(request[1]).getPath();
        // The experiment variants that the request names are logged with it.
        System.out.println(request[0] + " " + request[1] + (request[3] == null ? "" : " (variants " + request[3] + ")"));
        int status = 200;
        byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
        if ("GET".equals(request[0]) && !path.replaceAll("/+", "/").equals("/") && !path.isEmpty()) {
            File file = new File("stubs/backend/data" + path.replaceAll("/+", "/").replaceAll("/$", "") + ".json");
            // A web page (a path ending in .html) is served as it stands.
            if (path.endsWith(".html")) file = new File("stubs/backend/data" + path.replaceAll("/+", "/"));
            if (file.isFile() && !path.contains("..")) {
                body = Files.readAllBytes(file.toPath());
                // A search (…/search?terms=a+b) answers the teasers of search.json whose title
                // (their first "text") holds every term, whatever the case.
                if (path.endsWith("/search")) body = search(new String(body, StandardCharsets.UTF_8), request[1]);
            } else {
                status = 404;
                body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            }
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + (path.endsWith(".html") && status == 200 ? "text/html; charset=utf-8" : "application/json") + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** The search index [index] (one teaser a line) with only the teasers that match the query's terms. */
    private static byte[] search(String index, String target) {
        String query = URI.create(target).getRawQuery();
        String terms = query == null ? "" : java.net.URLDecoder.decode(query.replaceFirst("^.*?terms=([^&]*).*$", "$1"), StandardCharsets.UTF_8);
        StringBuilder found = new StringBuilder();
        for (String line : index.split("\n")) {
            if (!line.trim().startsWith("{\"type\"")) continue;
            String title = line.replaceFirst("^.*?\"text\": \"([^\"]*)\".*$", "$1").toLowerCase();
            boolean all = true;
            for (String term : terms.toLowerCase().trim().split("\\s+")) all &= title.contains(term);
            if (all) found.append(found.length() == 0 ? "" : ",\n").append(line.trim().replaceAll(",$", ""));
        }
        return index.replaceFirst("(?s)\"items\": \\[.*\\]", "\"items\": [\n" + java.util.regex.Matcher.quoteReplacement(found.toString()) + "\n  ]").getBytes(StandardCharsets.UTF_8);
    }
}
