// Stand-in for the app's server: a small HTTP server on 127.0.0.1 that keeps its data in memory, seeded from
// stubs/server/data/seed.json, and answers the paths of the app's Retrofit interfaces (framework/network) from
// that data and the request. Each part of the app registers its routes in a *Routes class beside this one.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** One request: its method, path, query and form fields, JSON body, headers and path variables. */
    public static class Request {
        public String method, path, body;
        public byte[] raw;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> vars = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        public String param(String name, String def) {
            String v = params.get(name);
            if (v == null) v = vars.get(name);
            if (v == null && body != null && body.startsWith("{")) {
                JsonElement e = JsonParser.parseString(body).getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null ? def : v;
        }

        public int intParam(String name, int def) {
            try { return Integer.parseInt(param(name, String.valueOf(def))); } catch (NumberFormatException e) { return def; }
        }
    }

    public interface Handler { Object handle(Request r); }

    private static class Route {
        final String method; final Pattern pattern; final List<String> names = new ArrayList<>(); final Handler handler;
        Route(String method, String path, Handler handler) {
            this.method = method; this.handler = handler;
            Matcher m = Pattern.compile("\\{([^}]+)}").matcher(path);
            StringBuilder re = new StringBuilder(); int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1)); last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    public final JsonObject data;
    public final Gson gson = new Gson();
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>(); // tests read it while requests come in
    /** Verification codes that the server has "sent", by phone number (a test reads them here). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Uploaded files by name, served back under files/. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            // "{BASE}" in the seed stands for this server's own address (image and file URLs).
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{BASE}", address())).getAsJsonObject();
        } catch (IOException e) { throw new IllegalStateException(e); }
        Routes.registerAll(this);
    }

    /** Registers a handler for a Retrofit path (without the leading '/', query part ignored; {x} are variables). */
    public void route(String method, String path, Handler handler) {
        int q = path.indexOf('?');
        routes.add(new Route(method, q >= 0 ? path.substring(0, q) : path, handler));
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The app's response envelope: code "200" on success, message, data. */
    public static JsonObject ok(Object payload) { return envelope("200", "success", payload); }

    public static JsonObject fail(String code, String message) { return envelope(code, message, null); }

    public static JsonObject envelope(String code, String message, Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", code.matches("\\d+") ? Integer.parseInt(code) : 500);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        if (payload != null) o.add("data", payload instanceof JsonElement ? (JsonElement) payload : new Gson().toJsonTree(payload));
        return o;
    }

    /** The address that the app's setting (system property haiwainet.server) names, as the app reads it. */
    public static String address() { return System.getProperty("haiwainet.server", "http://127.0.0.1:8080/"); }

    /** Listens on the port of address(), on 127.0.0.1 only. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", java.net.URI.create(address()).getPort()), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() { if (http != null) http.stop(0); }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        r.raw = buf.toByteArray();
        r.body = buf.toString(StandardCharsets.UTF_8);
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) parseForm(r.body, r.params);
        Object result = null;
        int status = 404;
        synchronized (this) {
            log.add(r.method + " " + r.path);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(r.path);
                if (!route.method.equals(r.method) || !m.matches()) continue;
                for (int i = 0; i < route.names.size(); i++) r.vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                try { result = route.handler.handle(r); } catch (RuntimeException e) { e.printStackTrace(); result = fail("500", e.toString()); }
                status = 200;
                break;
            }
        }
        byte[] out;
        if (result instanceof byte[]) out = (byte[]) result;
        else out = (result == null ? fail("404", "no such path: " + r.path) : result instanceof String ? result : gson.toJson(result)).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", result instanceof byte[] ? (r.path.endsWith(".png") ? "image/png" : r.path.startsWith("share/") || r.path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream") : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
