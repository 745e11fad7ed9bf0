// Stand-in for the app's REST backend (CnoService and the chat client's getIMUser), which cannot be
// had here: a small HTTP server on 127.0.0.1 that serves every endpoint the app calls from the data
// file it ships (data.json) and from what users send it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * The server. {@link #start()} starts it once per JVM (the app's setting api.base.url names its
 * address); {@link #main} runs it on its own.
 */
public final class Backend {

    /** The app's setting: the base URL both Retrofit clients use. */
    public static final String PROPERTY = "api.base.url";
    public static final int DEFAULT_PORT = 18723;
    /** Set (JVM-wide, seen from every class loader) once a server runs. */
    private static final String RUNNING = "backend.running";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The base URL the server is reached at, e.g. http://127.0.0.1:18723/ */
    static String baseUrl;
    static Store store;
    private static final List<Route> routes = new ArrayList<>();

    private Backend() {
    }

    public static void main(String[] args) {
        start();
    }

    /**
     * Starts the server on the port of api.base.url (or 18723). A second call, from this or from
     * another class loader, or a port already held by a running stand-in, starts nothing.
     */
    public static String start() {
        synchronized (System.getProperties()) {
            String url = System.getProperty(PROPERTY, "http://127.0.0.1:" + DEFAULT_PORT + "/");
            if (System.getProperty(RUNNING) != null) return url;
            URI uri = URI.create(url);
            int port = uri.getPort() > 0 ? uri.getPort() : DEFAULT_PORT;
            baseUrl = "http://127.0.0.1:" + port + "/";
            System.setProperty("java.awt.headless", "true");
            try {
                store = new Store();
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", Backend::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                System.out.println("backend: serving " + baseUrl + " (" + store.list("users").size() + " accounts)");
            } catch (BindException e) {
                System.out.println("backend: port " + port + " is in use, taking it for a running stand-in");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(RUNNING, baseUrl);
            return url;
        }
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req r);
    }

    static final class Route {
        final String method;
        final String[] parts;
        final int literals;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            int n = 0;
            for (String p : parts) if (!p.startsWith("{")) n++;
            this.literals = n;
            this.handler = handler;
        }

        boolean match(String method, String[] segs, Map<String, String> params) {
            if (!this.method.equals(method) || segs.length != parts.length) return false;
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) found.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return false;
            }
            params.putAll(found);
            return true;
        }
    }

    static void get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
    }

    static void post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
    }

    static {
        StartApi.routes();
        AccountApi.routes();
        NewsApi.routes();
        LiveApi.routes();
        ConferenceApi.routes();
        NoticeApi.routes();
        MineApi.routes();
        ChatApi.routes();
        SettingsApi.routes();
        FileApi.routes();
        ImServerApi.routes();
    }

    /** A reply other than plain success. */
    static final class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** Thrown by handlers to answer with an error code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Reply reply(int code, String message, Object data) {
        return new Reply(code, message, data);
    }

    static Fail fail(String message) {
        return new Fail(500, message);
    }

    /** A raw (non-JSON) answer: files. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            String[] segs = path.split("/", -1);
            for (int i = 0; i < segs.length; i++) segs[i] = URLDecoder.decode(segs[i], "UTF-8");
            Map<String, String> params = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    if (kv.isEmpty()) continue;
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                    String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                    params.put(k, v);
                }
            }
            String method = ex.getRequestMethod().equals("PUT") ? "POST" : ex.getRequestMethod();
            Route best = null;
            Map<String, String> bestParams = null;
            for (Route route : routes) {
                Map<String, String> p = new LinkedHashMap<>();
                if (route.match(method, segs, p) && (best == null || route.literals > best.literals)) {
                    best = route;
                    bestParams = p;
                }
            }
            if (best == null && segs.length > 1 && (segs[0].equals("files") || segs[0].equals("oss"))) {
                best = FileApi.route(method);
                bestParams = new LinkedHashMap<>();
            }
            if (best == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        envelope(404, "接口不存在：" + method + " " + path, null).getBytes(StandardCharsets.UTF_8));
                return;
            }
            params.putAll(bestParams);
            Req req = new Req(ex, path, params, readAll(ex.getRequestBody()));
            Object out;
            try {
                synchronized (store) {
                    out = best.handler.handle(req);
                }
            } catch (Fail f) {
                out = new Reply(f.code, f.getMessage(), null);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(ex, raw.status, raw.type, raw.body);
                return;
            }
            Reply r = out instanceof Reply ? (Reply) out : new Reply(200, "操作成功", out);
            String json = envelope(r.code, r.message, r.data);
            if (r.code == 301 || r.code >= 400) System.out.println("backend: " + method + " " + path + " -> " + r.code + " " + r.message);
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    envelope(500, "服务器错误：" + e, null).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        JsonElement d = data == null ? null : data instanceof JsonElement ? ((JsonElement) data).deepCopy() : GSON.toJsonTree(data);
        o.add("data", d == null ? null : absolute(null, d));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        return GSON.toJson(o);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- URLs

    /** Fields whose values are addresses; the data file writes them relative to the server. */
    private static final Set<String> URL_KEYS = new HashSet<>(Arrays.asList(
            "url", "imageCover", "picture", "avatarUrl", "avatar", "fileUrl", "imageUrl", "logo", "downloadUrl",
            "downloadPage", "link", "videoUrl", "videoImageCover", "images", "pic", "headImg", "shareLogo",
            "applyScanFile", "photo", "pressCardPic", "applicationPic", "sourceUrl", "mpAvatarUrl", "liveUrl",
            "share_url", "article_share_url", "press_apply", "oss_url", "applicationPicOrigin",
            "pressCardPicOrigin", "photoOrigin"));

    /** Makes the relative addresses under URL_KEYS absolute with the server's base URL. */
    static JsonElement absolute(String key, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getKey(), en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(key, a.get(i)));
        } else if (key != null && URL_KEYS.contains(key) && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.isEmpty()) return e;
            StringBuilder b = new StringBuilder();
            for (String part : s.split(",")) {
                if (b.length() > 0) b.append(',');
                b.append(url(part));
            }
            return new JsonPrimitive(b.toString());
        }
        return e;
    }

    /** An address of this server for a relative path (uploaded keys and data-file paths). */
    static String url(String path) {
        if (path.isEmpty() || path.contains("://")) return path;
        return baseUrl + (path.startsWith("files/") ? path : "files/" + path.replaceAll("^/+", ""));
    }

    // ---------------------------------------------------------------- requests

    /** One request: path and query parameters, the JSON body, the caller's token. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> params;
        final byte[] bytes;
        private JsonObject body;

        Req(HttpExchange ex, String path, Map<String, String> params, byte[] bytes) {
            this.ex = ex;
            this.path = path;
            this.params = params;
            this.bytes = bytes;
        }

        /** A path or query parameter, "" if absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int intP(String name, int dflt) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        JsonObject body() {
            if (body == null) {
                JsonElement e = null;
                try {
                    e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                } catch (RuntimeException ignored) {
                    // not JSON: no fields
                }
                body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        /** A body field as text ("" if absent); numbers and arrays are given as written. */
        String b(String name) {
            JsonElement e = body().get(name);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** The logged-in user of the token header, or null. */
        JsonObject userOrNull() {
            return store.userByToken(header("token"));
        }

        /** The logged-in user; a missing or stale token answers 301. */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Fail(301, "登录已失效，请重新登录");
            return u;
        }

        String uid() {
            return Store.s(user(), "id");
        }

        int pageNo() {
            return Math.max(1, intP("pageNo", intP("curr", 1)));
        }

        int pageSize() {
            return Math.max(1, intP("pageSize", 10));
        }
    }
}
