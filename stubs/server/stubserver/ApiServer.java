/*
 * Stand-in for the app's API server (https://<subdomain>.prod.example/), which can't be had here.
 * One HTTPS server answers every host the app calls (api., api-decider., store., s., p., i.):
 * the JVM reaches it through -Djdk.net.hosts.file=stubs/server/hosts and trusts its certificate,
 * made with keytool when it starts, through -Djavax.net.ssl.trustStore. Every answer is computed
 * from the state kept in memory (Store); only server-side content (articles, the featured feed,
 * store products, gift codes) comes from stubs/server/seed.json, and feature flags from
 * stubs/server/decider-features.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {

    static final String PASSWORD = "stubserver";
    private static final String RUNNING = "stubserver.running";
    private static HttpsServer server;
    private static Store store;

    /** The folder of this stand-in's files (seed, flags, hosts). */
    static File home() {
        File f = new File("stubs/server");
        return f.isDirectory() ? f : new File(System.getProperty("stubserver.home", "stubs/server"));
    }

    /**
     * Makes the certificate and trust store when missing, and points this JVM at them. Runs before
     * anything in the JVM opens a TLS connection.
     */
    public static void prepareTrust() throws Exception {
        File dir = new File("target/stub-server");
        File keys = new File(dir, "server.jks");
        File trust = new File(dir, "trust.jks"); // JKS: the app puts spongycastle first, whose PKCS12 reads no JDK store
        // Keys are made only when trust.jks is absent, and the same certificate is reused on later
        // runs. Deleting only server.jks therefore makes start fail when it loads that file.
        if (!trust.isFile()) {
            dir.mkdirs();
            keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=prod.example", "-ext",
                    "SAN=dns:prod.example,dns:*.prod.example,dns:localhost",
                    "-storetype", "JKS", "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
            File cert = new File(dir, "server.cer");
            keytool("-exportcert", "-alias", "server", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                    "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "server", "-file", cert.getPath(),
                    "-storetype", "JKS", "-keystore", trust.getPath(), "-storepass", PASSWORD);
        }
        // These JSSE properties replace the JDK's default cacerts for the default SSL context, so
        // this JVM then trusts only this certificate. They take effect only if set before that
        // context is first built.
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
    }

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    /** Starts the server on port 443 with a fresh state; returns that state. */
    public static synchronized Store start() throws Exception {
        // A second start in the same class loader keeps the running state instead of resetting it.
        if (server != null) {
            return store;
        }
        // Each Robolectric sandbox loads this class anew: the server of an earlier sandbox in this
        // JVM gives the port up first.
        Object earlier = System.getProperties().get(RUNNING);
        if (earlier instanceof Runnable) {
            ((Runnable) earlier).run();
        }
        prepareTrust();
        store = new Store(home());
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("target/stub-server/server.jks")) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // the address the hosts file gives the app's API host (a loopback address)
        server = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getByName("api.prod.example"),
                Integer.getInteger("stubserver.port", 443)), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", ApiServer::handle);
        server.start();
        System.getProperties().put(RUNNING, (Runnable) ApiServer::stop);
        return store;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.getProperties().remove(RUNNING);
        }
    }

    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API server stand-in listening on port " + server.getAddress().getPort());
    }

    private static void handle(HttpExchange ex) throws IOException {
        Request req;
        try {
            req = Request.read(ex);
        } catch (RuntimeException e) {
            // A request that fails to parse, such as one with malformed JSON, gets 400 before any
            // routing. An ApiError carries its own status, and any other runtime error becomes
            // 500.
            send(ex, Reply.error(400, "bad_request", e.toString()));
            return;
        }
        Reply reply;
        try {
            reply = store.route(req);
        } catch (Store.ApiError e) {
            reply = Reply.error(e.status, e.type, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "server_error", e.toString());
        }
        send(ex, reply);
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        byte[] body = reply.body;
        // Length -1 tells HttpExchange to send no body, which HTTP requires for a 304.
        if (reply.status == 304 || body.length == 0) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** One parsed request: method, path segments, query, form or multipart fields, JSON body. */
    static final class Request {
        String method;
        String host;
        String path;
        String[] segments;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json;
        String token;
        final Map<String, String> headers = new HashMap<>();

        static Request read(HttpExchange ex) throws IOException {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            r.path = ex.getRequestURI().getPath();
            // Edge slashes are stripped before the split, so "/2.0/users/" gives [2.0, users] and
            // "/" gives one empty segment.
            r.segments = r.path.replaceAll("^/+|/+$", "").split("/+");
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            for (String name : ex.getRequestHeaders().keySet()) {
                r.headers.put(name.toLowerCase(), ex.getRequestHeaders().getFirst(name));
            }
            String auth = r.headers.get("authorization");
            if (auth != null) {
                r.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(r.headers.get("content-type"));
            if (body.length > 0) {
                if (type.startsWith("multipart/")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim(), r);
                } else if (type.contains("json") || (body[0] == '{')) {
                    JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                    r.json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), r.params);
                }
            }
            if (r.json != null) {
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        // putIfAbsent lets a query-string value win over a JSON field of the same
                        // name.
                        r.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
            return r;
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int fallback) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        long longParam(String name, long fallback) {
            try {
                return Long.parseLong(String.valueOf(params.get(name)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.put(k, v);
            }
        }

        private static void parseMultipart(byte[] body, String boundary, Request r) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, headerEnd);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // the CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (m.find()) {
                    if (headers.contains("filename=")) {
                        r.files.put(m.group(1), data);
                    } else {
                        r.params.put(m.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** A reply: status, headers, body. */
    static final class Reply {
        static final Gson GSON = new Gson();
        int status = 200;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        static Reply json(Object o) {
            Reply r = new Reply();
            r.headers.put("Content-Type", "application/json; charset=utf-8");
            r.body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply bytes(byte[] data, String type) {
            Reply r = new Reply();
            r.headers.put("Content-Type", type);
            r.body = data;
            return r;
        }

        static Reply error(int status, String type, String message) {
            Map<String, Object> m = new HashMap<>();
            m.put("errorType", type);
            m.put("error", type);
            m.put("message", message);
            m.put("description", message);
            Reply r = json(m);
            r.status = status;
            return r;
        }

        Reply status(int s) {
            status = s;
            return this;
        }

        Reply header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    static String readFile(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("missing " + f, e);
        }
    }

    static byte[] toBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        // Pages count from 1, and page 0 or below gives the first page. Example: 45 items, page 2,
        // size 30 gives items 30 to 44; page 3 gives an empty list.
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
