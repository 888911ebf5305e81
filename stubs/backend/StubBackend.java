/*
 * Stand-in for the app's backend (content BFF, colour map, notification sections, analytics
 * collectors) and the Firebase Installations and Remote Config servers, which can't be had here. It runs on this
 * machine, in a JVM of its own that the tests and the start command launch, as the HTTP(S) proxy that their proxy settings point at: every backend host
 * the app names is answered from the files under stubs/backend/data, by request path. HTTPS
 * requests are tunnelled (CONNECT) and answered over TLS with a certificate made by keytool for
 * the backend hosts, which the JVM is told to trust.
 */

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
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
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/** The backend stand-in: a proxy that serves the data files. */
public final class StubBackend {
    /**
     * The proxy port that the JVM's https.proxyPort and http.proxyPort name: one per checkout, so
     * that two checkouts on one machine each reach their own server.
     */
    public static final int PORT = 18000 + Math.floorMod(new File("").getAbsolutePath().hashCode(), 997);
    private static final String PASSWORD = "stubbackend";
    private static final File DIR = new File("target/stub-backend");
    /** The hosts that the certificate answers for: the backend's, Firebase Installations' and Remote Config's, and the Kantar panel ping's. */
    private static final String SAN = "SAN=dns:broadcaster.example,dns:*.broadcaster.example,dns:*.stage.broadcaster.example,dns:*.dev.broadcaster.example,"
            + "dns:firebaseinstallations.googleapis.com,dns:firebaseremoteconfig.googleapis.com,dns:panel-ping.example,dns:panel-ping-dev.example";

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

    /** Method, target, Content-Length, Content-Type, Content-Encoding and experiment variants of a request head, or null at the end of the stream. */
    private static String[] readHead(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        String length = "0";
        String type = "";
        String encoding = "";
        String variants = null;
        for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = header.substring(15).trim();
            } else if (header.toLowerCase().startsWith("content-type:")) {
                type = header.substring(13).trim();
            } else if (header.toLowerCase().startsWith("content-encoding:")) {
                encoding = header.substring(17).trim();
            }
            if (header.toLowerCase().startsWith("x-svtapp-experiment-variants:")) {
                variants = header.substring(29).trim();
            }
        }
        return new String[] {parts[0], parts[1], length, type, encoding, variants};
    }

    /** A new Firebase installation auth token, valid for a week, as the installations server gives it. */
    private static String authToken() {
        return "{\"token\":\"" + UUID.randomUUID() + "\",\"expiresIn\":\"604800s\"}";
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
     * A GET whose path has a data file, and the Remote Config fetch (a POST), are answered with it;
     * a Firebase installation is registered, and given its auth tokens, under the id that it sends;
     * a GET of another path is not found; anything else (events sent), and a GET of the root with
     * only a query (the Kantar panel ping), is taken and answered empty. A batch of analytics
     * events (protobuf) is decoded and printed, and answered with the status that the file
     * target/stub-backend/collector-status names (200 without it), to show the app's retry.
     */
    private static void answer(String[] request, InputStream in, OutputStream out) throws IOException {
        byte[] sent = in.readNBytes(Integer.parseInt(request[2]));
        if ("gzip".equalsIgnoreCase(request[4])) {
            sent = new GZIPInputStream(new ByteArrayInputStream(sent)).readAllBytes();
        }
        // Origin-form targets are paths as they stand ("//colormap" too); proxied ones are full URLs.
        String path = request[1].startsWith("/") ? request[1].replaceFirst("[?#].*", "") : URI.create(request[1]).getPath();
        // The experiment variants that the request names are logged with it.
        System.out.println(request[0] + " " + request[1] + (request[5] == null ? "" : " (variants " + request[5] + ")"));
        int status = 200;
        byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
        if ("POST".equals(request[0]) && request[3].startsWith("application/x-protobuf")) {
            File wanted = new File(DIR, "collector-status");
            status = wanted.isFile() ? Integer.parseInt(Files.readString(wanted.toPath()).trim()) : 200;
            System.out.println("collector (answers " + status + "): " + decode("EventSeq", sent, 0, sent.length).replace("{events=", "{\n  events=").replace(", events=", ",\n  events="));
        }
        File file = new File("stubs/backend/data" + path.replaceAll("/+", "/").replaceAll("/$", "") + ".json");
        // A stream's files (manifest, segments, subtitles), a web page and an image are served as they stand.
        File media = new File("stubs/backend/data" + path.replaceAll("/+", "/"));
        if (path.matches(".*\\.(mpd|m4s|vtt|html|png)") && media.isFile()) {
            file = media;
        }
        Matcher fid = Pattern.compile("\"fid\"\\s*:\\s*\"([^\"]+)\"").matcher(new String(sent, StandardCharsets.UTF_8));
        if ("GET".equals(request[0]) && path.startsWith("/geo-blocked/")) {
            // The stream of a video that isn't shown outside Sweden: its CDN refuses this machine.
            status = 403;
            body = new byte[0];
        } else if (file.isFile() && !path.contains("..") && ("GET".equals(request[0]) || path.endsWith(":fetch"))) {
            body = Files.readAllBytes(file.toPath());
            // A search (…/search?terms=a+b) answers the teasers of search.json whose title
            // (their first "text") holds every term, whatever the case.
            if (path.endsWith("/search")) body = search(new String(body, StandardCharsets.UTF_8), request[1]);
        } else if ("POST".equals(request[0]) && path.matches("/v1/projects/[^/]+/installations") && fid.find()) {
            body = ("{\"name\":\"" + path.substring(4) + "/" + fid.group(1) + "\",\"fid\":\"" + fid.group(1)
                    + "\",\"refreshToken\":\"" + UUID.randomUUID() + "\",\"authToken\":" + authToken() + "}").getBytes(StandardCharsets.UTF_8);
        } else if ("POST".equals(request[0]) && path.matches("/v1/projects/[^/]+/installations/[^/]+/authTokens:generate")) {
            body = authToken().getBytes(StandardCharsets.UTF_8);
        } else if ("GET".equals(request[0]) && !path.replaceAll("/+", "/").equals("/") && !path.isEmpty()) {
            status = 404;
            body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : status == 403 ? " Forbidden" : " Error") + "\r\n"
                + "Content-Type: " + (path.endsWith(".html") && status == 200 ? "text/html; charset=utf-8" : path.endsWith(".png") && status == 200 ? "image/png" : "application/json") + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /**
     * The analytics messages' fields by number (analytics/events in the app, the collector's
     * format): "name" is a string, "name:Type" a message (Instant is seconds and nanos), ":int" a
     * varint and ":double" a 64-bit number.
     */
    private static final java.util.Map<String, String[]> FIELDS = java.util.Map.ofEntries(
            java.util.Map.entry("EventSeq", new String[] {"events:Event", "timeSent:Instant", "videoEvents:VideoEvent"}),
            java.util.Map.entry("Event", new String[] {"name", "type", "content:Content", "eventValues:EventValue", "time:Instant",
                "client:Client", "product:Product", "referrer:Referrer"}),
            java.util.Map.entry("Content", new String[] {"id", "type", "revision"}),
            java.util.Map.entry("EventValue", new String[] {"key", "stringValue", "numericValue:double"}),
            java.util.Map.entry("Client", new String[] {"id", "userId", "sessionId", "device:Device", "minutesSinceLastSession:int",
                "sessionCount:int", "experiments:Experiment"}),
            java.util.Map.entry("Device", new String[] {"ua", "hardware:Hardware", "os:OperatingSystem", "software:Software"}),
            java.util.Map.entry("Hardware", new String[] {"type", "subType", "manufacturer", "platform"}),
            java.util.Map.entry("OperatingSystem", new String[] {"name", "version"}),
            java.util.Map.entry("Software", new String[] {"name", "type", "subtype", "version"}),
            java.util.Map.entry("Experiment", new String[] {"experimentId", "variantId", "projectId"}),
            java.util.Map.entry("Product", new String[] {"name", "version", "platform", "sdkName", "sdkVersion", "url",
                "triggerPosition:IndexedString", "family", "viewId", "previousViewId", "viewType", "previousViewType"}),
            java.util.Map.entry("IndexedString", new String[] {"index:int", "name"}),
            java.util.Map.entry("Referrer", new String[] {"url", "medium", "source", "campaign", "term", "content", "clickid"}),
            java.util.Map.entry("Instant", new String[] {"seconds:int", "nanos:int"}),
            java.util.Map.entry("VideoEvent", new String[] {"time:Instant", "type", "subtype", "productName", "productPlatform", "userId",
                "clientId", "playbackId", "contentId", "currentPosition:int", "isLive:int", "eventValues:EventValue"}));

    /** The message [type] in bytes [from, to) as text: Type{field=value, ...}. */
    private static String decode(String type, byte[] bytes, int from, int to) {
        StringBuilder text = new StringBuilder(type).append('{');
        int[] at = {from};
        while (at[0] < to) {
            long key = varint(bytes, at);
            int number = (int) (key >>> 3);
            String[] names = FIELDS.get(type);
            String field = number <= names.length ? names[number - 1] : String.valueOf(number);
            String name = field.split(":")[0];
            String kind = field.contains(":") ? field.split(":")[1] : "";
            Object value;
            switch ((int) (key & 7)) {
                case 0 -> value = varint(bytes, at);
                case 1 -> {
                    long bits = 0;
                    for (int i = 7; i >= 0; i--) {
                        bits = (bits << 8) | (bytes[at[0] + i] & 0xff);
                    }
                    at[0] += 8;
                    value = kind.equals("double") ? Double.longBitsToDouble(bits) : bits;
                }
                case 5 -> {
                    value = "fixed32";
                    at[0] += 4;
                }
                default -> {
                    int length = (int) varint(bytes, at);
                    value = FIELDS.containsKey(kind) ? decode(kind, bytes, at[0], at[0] + length)
                            : '"' + new String(bytes, at[0], length, StandardCharsets.UTF_8) + '"';
                    at[0] += length;
                }
            }
            text.append(text.charAt(text.length() - 1) == '{' ? "" : ", ").append(name).append('=').append(value);
        }
        return text.append('}').toString();
    }

    private static long varint(byte[] bytes, int[] at) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[at[0]++];
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return value;
            }
        }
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
