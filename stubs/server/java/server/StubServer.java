/*
 * Stand-in for the app's server, which can't be had: a small working replacement written from
 * the app's own callers (src/main/java), serving the records of stubs/server/data.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's server, which can't be had. It answers, by GET and by POST:
 * <ul>
 * <li>{@code <base>api/<name>} - every endpoint that utils.ApiConstants names (see {@link Api} for
 *     the list, their parameters and replies). Parameters are read from the query string and from
 *     a form, multipart (simple fields) or JSON body. Replies are JSON: most use
 *     {@code {"Result":"1","msg":..,"count":N,"rows":[..]}} (error {@code {"Result":"0","msg":..}}),
 *     the radar feeds {@code {"code":0,"msg":..,"total":N,"count":left,"data":[..]}};</li>
 * <li>{@code <base>pages/<name>.html?id=..} - a plain HTML page made from the stored record with
 *     that id (any collection), or from the "pages" record named like the page, or just the name;
 *     a list page (see {@link Api#pageRecords}) shows a line for each of its records;
 *     with a userid parameter the record counts as read by that user;</li>
 * <li>any path ending in .png/.jpg/.jpeg/.gif - a 1x1 picture (the sample image urls);</li>
 * <li>{@code <base><bucket>/<key>} - the object store that stands in for Huawei OBS (the app's
 *     OBS endpoint is the same "bifu.server" setting): PUT stores an object, GET returns it.</li>
 * </ul>
 * Each request is logged to stdout in one line.
 *
 * <p>Public API for tests:
 * <pre>
 *   static StubServer start(int port)   // port 0 = a free port; bound to the loopback address
 *   int port()
 *   String baseUrl()                    // e.g. "http://127.0.0.1:PORT/" (ends in "/")
 *   Store store()                       // the records; see {@link Store} for its methods
 *   void stop()
 *   static void main(String[] args)     // port from args[0] (default 8080); serves until killed
 * </pre>
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final String baseUrl;
    private final AtomicInteger inHand = new AtomicInteger();
    private volatile long lastDone;

    private StubServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        baseUrl = "http://" + host + ":" + http.getAddress().getPort() + "/";
        store = new Store();
        api = new Api(store, baseUrl);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            inHand.incrementAndGet();
            try {
                handle(ex);
            } finally {
                lastDone = System.currentTimeMillis();
                inHand.decrementAndGet();
            }
        });
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    /** whether no request has been in hand for the last millis (the tests wait for this between steps) */
    public boolean quiet(long millis) {
        return inHand.get() == 0 && System.currentTimeMillis() - lastDone >= millis;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Stub server listening at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- request handling ----

    /** One request: its endpoint name, merged parameters and, for a JSON body, that body. */
    static final class Req {
        final String method, name;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonObject json = new JsonObject();

        Req(String method, String name) {
            this.method = method;
            this.name = name;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return !get(key).isEmpty();
        }

        /** The caller's user id, whichever key it was sent under. */
        String uid() {
            for (String k : new String[]{"userid", "user_id", "userId"}) if (has(k)) return get(k);
            return "";
        }

        int num(String key, int dflt) {
            try {
                return has(key) ? (int) Double.parseDouble(get(key)) : dflt;
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (path.startsWith("/")) path = path.substring(1);
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body;
        Req q = new Req(ex.getRequestMethod(), path);
        if (objectRequest(ex, path)) return;
        try {
            parseParams(ex, q);
            String lower = path.toLowerCase(Locale.ROOT);
            if (path.startsWith("api/")) {
                Api.Handler h = api.routes.get(path.substring(4));
                JsonObject reply;
                if (h == null) {
                    status = 404;
                    reply = Api.fail("接口不存在: " + path);
                } else {
                    synchronized (store) {
                        reply = Api.run(h, q);
                    }
                }
                body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("pages/")) {
                type = "text/html;charset=UTF-8";
                String html;
                synchronized (store) {
                    html = page(path.substring(6).replaceFirst("\\.html?$", ""), q);
                }
                if (html == null) {
                    status = 404;
                    html = html("记录不存在", "没有找到编号为 " + q.get("id") + " 的内容。");
                }
                body = html.getBytes(StandardCharsets.UTF_8);
            } else if (lower.endsWith(".apk")) {
                type = "application/vnd.android.package-archive";
                synchronized (store) {
                    body = api.appPackage(path);
                }
                if (body == null) {
                    status = 404;
                    body = GSON.toJson(Api.fail("文件不存在: " + path)).getBytes(StandardCharsets.UTF_8);
                }
            } else if (lower.matches(".*\\.(png|jpe?g|gif)$")) {
                type = "image/png";
                body = PIXEL;
            } else if (path.isEmpty()) {
                type = "text/plain;charset=UTF-8";
                body = ("Stand-in for the app's server. Endpoints: " + api.routes.keySet()).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = GSON.toJson(Api.fail("路径不存在: " + path)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(Api.fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        String shown = type.startsWith("image") ? "<image>" : new String(body, StandardCharsets.UTF_8);
        Map<String, String> logged = new LinkedHashMap<>(q.p);
        logged.computeIfPresent("password", (k, v) -> "***");
        System.out.println("[stub] " + q.method + " /" + path + " " + logged + " -> " + status + " "
                + (shown.length() > 160 ? shown.substring(0, 160) + "..." : shown).replace('\n', ' '));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The object store (stand-in for Huawei OBS, path-style "<bucket>/<key>"): PUT stores the body,
     * GET (or HEAD) of a stored object returns it. Other requests are not for it.
     */
    private boolean objectRequest(HttpExchange ex, String rawPath) throws IOException {
        String method = ex.getRequestMethod();
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        byte[] stored = store.object(path);
        if (!method.equals("PUT") && stored == null) return false;
        byte[] body = new byte[0];
        if (method.equals("PUT")) {
            store.putObject(path, ex.getRequestBody().readAllBytes());
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(store.object(path))) + "\"");
        } else if (method.equals("GET")) {
            body = stored;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        }
        System.out.println("[stub] " + method + " /" + path + " (object store) -> 200");
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        return true;
    }

    private static void parseParams(HttpExchange ex, Req q) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), q.p);
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length == 0) return;
        String ctype = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
        String text = new String(raw, StandardCharsets.UTF_8);
        if (ctype.contains("multipart/")) {
            parseMultipart(raw, ctype, q.p);
        } else if (ctype.contains("json") || text.trim().startsWith("{")) {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) return;
            q.json = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : q.json.entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive()) q.p.putIfAbsent(en.getKey(), v.getAsString());
                else if (!v.isJsonNull()) q.p.putIfAbsent(en.getKey(), v.toString());
            }
        } else {
            parseForm(text, q.p);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** Simple fields of a multipart body; a file part gives its file name as the value. */
    private static void parseMultipart(byte[] raw, String ctype, Map<String, String> into) {
        int b = ctype.indexOf("boundary=");
        if (b < 0) return;
        String boundary = ctype.substring(b + 9).replaceAll("[\";].*$", "").replace("\"", "");
        // ISO-8859-1 maps bytes 1:1, so the parts can be cut as text and re-read as UTF-8.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(sep + 4).replaceFirst("\r\n$", "");
            value = f.find() ? f.group(1) : value;
            into.put(new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                    new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    // ---- web pages ----

    private String page(String name, Req q) {
        JsonObject rec;
        List<JsonObject> listed = api.pageRecords(name, q);
        if (listed != null) {   // a list page: a line for each of its records
            StringBuilder lines = new StringBuilder();
            for (JsonObject r : listed) lines.append(first(r, "title", "name", "yqname")).append("\n");
            rec = store.find("pages", name);
            return html(rec == null ? name : first(rec, "title"), lines.length() == 0 ? "暂无数据" : lines.toString());
        }
        if (q.has("id")) {
            Object[] found = store.findAnywhere(q.get("id"));
            if (found == null) return null;
            rec = (JsonObject) found[1];
            store.markRead(q.uid(), q.get("id"));
        } else {
            rec = store.find("pages", name);
            if (rec == null) return html(name, "");
        }
        String title = first(rec, "title", "name", "yqname", "productName", "ProductName", "keyword");
        StringBuilder text = new StringBuilder(first(rec, "content", "summary", "introduction", "Introduction", "explains", "yqcontent"));
        if (rec.has("properties") && rec.get("properties").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : rec.getAsJsonObject("properties").entrySet()) {
                JsonElement v = e.getValue();
                String shown = v.isJsonPrimitive() ? v.getAsString() : v.toString().replaceAll("[\\[\\]\"]", "").replace(",", "、");
                text.append("\n").append(e.getKey()).append(": ").append(shown);
            }
        }
        return html(title.isEmpty() ? name : title, text.toString());
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!Store.str(o, k).isEmpty()) return Store.str(o, k);
        return "";
    }

    private static String html(String title, String text) {
        String t = esc(title);
        StringBuilder body = new StringBuilder();
        for (String para : text.split("\n")) if (!para.isBlank()) body.append("<p>").append(esc(para)).append("</p>\n");
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + t + "</title></head>\n<body><h1>" + t + "</h1>\n" + body + "</body></html>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
