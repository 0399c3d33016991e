/*
 * Stand-in for the vendor's update-check and feedback servers, run on this machine.
 * The app asks these only when the Java system property `anymiro.server` names this server's
 * origin (for example -Danymiro.server=http://127.0.0.1:8765); without it the app keeps its own
 * addresses. It serves `.../androidinfo.json` from a file that a run can change (read on every
 * request, in the form the update-check callback reads: {"versionName": "1.2.3"}), and records the
 * feedback the app posts (form fields, kept in memory and printed).
 *
 * Usage: java server.AppInfoServer [port] [androidinfo.json file]   (defaults 8765, ./androidinfo.json)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppInfoServer {

    /** File served as androidinfo.json; read on every request, so a run can change it. */
    public final File infoFile;
    /** Every feedback post received, in order; each one is its form fields. */
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** How many androidinfo.json requests it has answered. */
    public volatile int infoRequests;
    private HttpServer http;

    public AppInfoServer(File infoFile) {
        this.infoFile = infoFile;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File file = new File(args.length > 1 ? args[1] : "androidinfo.json");
        AppInfoServer server = new AppInfoServer(file);
        server.start(port);
        System.out.println("serving " + file.getAbsolutePath() + " as androidinfo.json; run the app with -Danymiro.server=http://127.0.0.1:" + server.port());
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port, see port()). */
    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's `anymiro.server` property. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public List<Map<String, String>> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if ("GET".equals(method) && path.endsWith("/androidinfo.json")) {
                if (!infoFile.isFile()) {
                    reply(exchange, 404, "text/plain", "no " + infoFile);
                    return;
                }
                reply(exchange, 200, "application/json", new String(Files.readAllBytes(infoFile.toPath()), StandardCharsets.UTF_8));
                infoRequests++;
            } else if ("POST".equals(method) && path.endsWith("/feedback")) {
                Map<String, String> fields = parseForm(readAll(exchange.getRequestBody()));
                synchronized (feedbacks) {
                    feedbacks.add(fields);
                }
                System.out.println("feedback received: " + fields);
                reply(exchange, 200, "application/json", "{\"code\":0}");
            } else {
                reply(exchange, 404, "text/plain", "not found: " + method + " " + path);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
