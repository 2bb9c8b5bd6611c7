// Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
// answers the endpoints the app calls from its own state, seeded from the plain data file
// stubs/appserver/data.json (its images: placeholder.png). Bodies have the app's shape
// {"status":"0","msg":…,"data":…}.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppServer {

    /** What a handler gets: the path, query, headers, JSON body and the logged-in user (or null). */
    public static final class Call {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final JsonObject body;
        public final JsonObject user;
        /** The request body as sent (a multipart upload is read from here). */
        public byte[] raw = new byte[0];

        Call(String path, Map<String, String> query, Map<String, String> headers, JsonObject body, JsonObject user) {
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.user = user;
        }

        /** A parameter from the JSON body, else the query; "" when absent. */
        public String param(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.getOrDefault(name, "");
        }

        public JsonObject requireUser() {
            if (user == null) throw new Failure("-401", "登录已失效，请重新登录");
            return user;
        }
    }

    /** Ends a call with the server's error status and message. */
    public static final class Failure extends RuntimeException {
        final String status;

        public Failure(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    /** A handler that writes its own body (a web page, a file). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;
        /** The HTTP status sent with it (a refused file download gets 403 or 404). */
        public int httpStatus = 200;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static AppServer running;

    final Gson gson = new Gson();
    /** The server's state: the data file's tables, changed by the calls. */
    public final JsonObject db;
    /** token → user id; logins outlive a restart of the server, as in a session store of its own. */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    private AppServer(int port, File data) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        StudyRoutes.register(this);
        ExerciseRoutes.register(this);
        WordRoutes.register(this);
        LessonRoutes.register(this);
        DownloadRoutes.register(this);
        MineRoutes.register(this);
        MessageRoutes.register(this);
        // Every image the data names (covers, banners, avatars) is one plain placeholder.
        byte[] placeholder = Files.readAllBytes(new File(data.getAbsoluteFile().getParentFile(), "placeholder.png").toPath());
        route("/img/", c -> new Raw("image/png", placeholder));
        http.start();
    }

    /** Starts the server on the port of the app's base_url, once; later calls return the same one. */
    public static synchronized AppServer start(String baseUrl) throws IOException {
        if (running == null) {
            int port = java.net.URI.create(baseUrl).getPort();
            running = new AppServer(port, new File(System.getProperty("appserver.data", "stubs/appserver/data.json")));
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The last SMS code sent to a phone: what its owner reads on the phone. */
    public static String smsCode(String phone) {
        return LoginRoutes.smsCodes.get(phone);
    }

    /** The address of the placeholder image, given to new accounts as their avatar. */
    String placeholderUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/img/placeholder.png";
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public String newSession(JsonObject user) {
        String token = "tk" + Long.toHexString(Double.doubleToLongBits(Math.random())) + user.get("user_id").getAsString();
        sessions.put(token, user.get("user_id").getAsString());
        return token;
    }

    private void serve(HttpExchange ex) throws IOException {
        String status = "0";
        String msg = "ok";
        Object data = null;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/g-api", "");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            if (text.trim().startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
            else if (!text.isEmpty() && !headers.getOrDefault("content-type", "").startsWith("multipart/")) {
                parseQuery(text).forEach(body::addProperty);
            }
            String userId = sessions.get(headers.getOrDefault("token", ""));
            JsonObject user = userId == null ? null : find("users", "user_id", userId);
            Handler handler = routes.get(path);
            // A route ending in "/" also takes the paths below it, e.g. "/files/video/" takes "/files/video/12".
            if (handler == null) handler = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            if (handler == null) throw new Failure("404", "接口不存在: " + path);
            synchronized (this) {
                Call call = new Call(path, query, headers, body, user);
                call.raw = raw;
                data = handler.handle(call);
            }
        } catch (Failure f) {
            status = f.status;
            msg = f.getMessage();
        } catch (RuntimeException e) {
            status = "500";
            msg = String.valueOf(e);
        }
        byte[] bytes;
        String type;
        if (data instanceof Raw) {
            bytes = ((Raw) data).bytes;
            type = ((Raw) data).contentType;
        } else {
            JsonObject out = new JsonObject();
            out.addProperty("status", status);
            out.addProperty("msg", msg);
            out.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
            bytes = out.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(data instanceof Raw ? ((Raw) data).httpStatus : 200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
