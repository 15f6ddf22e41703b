/*
 * Replacement for the app's server (the real one can't be had here): the JDK's HttpServer and Gson,
 * in-memory state seeded from stubs/server/data.json. It serves the endpoints that the app's
 * data.http.Apis declares, and no other, plus the file URLs it hands out. Business errors answer
 * HTTP 200 with {"code": not 200, "msg": ...}, as the app's ApiHelper reads them.
 * Tests: ApiServer.start(0), baseUrl(), lastSmsCode(mobile, type), feedback(), attendanceApplies(), stop().
 * Alone: java -cp <classes>:<gson jar> server.ApiServer [port]  (-Dapi.data=<path to data.json>)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();
    /** Keys whose string value is a file uid, sent as a file object {uid, name, url, size, duration, isPub}. */
    private static final Set<String> FILE_KEYS =
            Set.of("courseCoverBaseFile", "file", "imgUrlBaseFile", "videoUrlBaseFile", "userLogo", "digitalPhotos");
    /** "@<days>d[ HH:mm][+-<minutes>m]" in data.json: a time relative to the server's start. */
    private static final Pattern WHEN = Pattern.compile("@([+-]?\\d+)d(?: (\\d{1,2}):(\\d{2}))?(?:([+-]\\d+)m)?");

    interface Route {
        JsonElement handle(Req r);
    }

    /** A business error: answered with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query, form, JSON and multipart fields merged into p; the caller, if its token is good. */
    static final class Req {
        final JsonObject p = new JsonObject();
        final JsonObject top = new JsonObject();
        String userId, tokenError, base, fileName;
        byte[] file;

        String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String user() {
            if (userId == null) throw new Fail(401, tokenError);
            return userId;
        }
    }

    final JsonObject seed;
    final Map<String, JsonObject> files = new HashMap<>();
    private final Map<String, byte[]> bytes = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final Accounts accounts;
    private final Training training;
    private int ids = 1000;

    private ApiServer(int port, Path data) throws IOException {
        seed = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        resolveTimes(seed, LocalDateTime.now().withSecond(0).withNano(0));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("media").entrySet()) {
            JsonObject f = e.getValue().getAsJsonObject();
            bytes.put(e.getKey(), Files.readAllBytes(data.resolveSibling(f.get("path").getAsString())));
            files.put(e.getKey(), f);
        }
        accounts = new Accounts(this);
        new Courses(this);
        new Exams(this);
        training = new Training(this);
        on("POST", "file/upload", this::upload);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the data file named by -Dapi.data or stubs/server/data.json. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, Paths.get(System.getProperty("api.data", "stubs/server/data.json")));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last code sent to this mobile for this purpose (0 login, 1 forgotten password, 2 new mobile, 3 change password, 4 register), or null once used. */
    public synchronized String lastSmsCode(String mobile, int type) {
        return accounts.code(mobile, type);
    }

    /** The feedback stored so far (the app has no call to read it back). */
    public synchronized JsonArray feedback() {
        return accounts.feedback.deepCopy();
    }

    /** The make-up (attendance) applications stored so far, with the photos as sent. */
    public synchronized JsonArray attendanceApplies() {
        JsonArray list = new JsonArray();
        training.applications.forEach(a -> list.add(a.deepCopy()));
        return list;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server at " + server.baseUrl());
    }

    // ---- for the route classes

    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    String nextId(String prefix) {
        return prefix + (++ids);
    }

    List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** The items that pass, newest createTime first. */
    static List<JsonObject> newest(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        items.stream().filter(keep).forEach(list::add);
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return list;
    }

    /** One page by pageNumber (from 1) and pageSize: {current, size, total, pages, records}, pages at least 1. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.min(Math.max(r.i("pageSize", 10), 1), 200), current = Math.max(r.i("pageNumber", 1), 1);
        JsonArray records = new JsonArray();
        all.stream().skip((long) (current - 1) * size).limit(size).forEach(records::add);
        JsonObject page = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("total", all.size());
        page.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
        page.add("records", records);
        return page;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Wall-clock time through java.time, which a test host's fake clock for System.currentTimeMillis does not reach. */
    static long millis() {
        return Instant.now().toEpochMilli();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** At most one decimal, no trailing zeros: 2.5 -> "2.5", 100.0 -> "100". */
    static String decimal(double v) {
        return BigDecimal.valueOf(v).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static LocalDateTime time(String s) {
        return LocalDateTime.parse(s, TIME);
    }

    /** The enum's label for this key, or null when the key is not one of its keys. */
    String enumValue(String enumName, String key) {
        for (JsonElement e : seed.getAsJsonArray("enums")) {
            if (!str(e.getAsJsonObject(), "enumName").equals(enumName)) continue;
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("enumList")) {
                if (str(v.getAsJsonObject(), "enumKey").equals(key)) return str(v.getAsJsonObject(), "enumValue");
            }
        }
        return null;
    }

    JsonObject user(String userId) {
        return accounts.byId(userId);
    }

    String orgName(JsonObject user) {
        return accounts.orgName(user);
    }

    String periodNo(String periodId) {
        return list("periods").stream().filter(p -> str(p, "periodId").equals(periodId)).map(p -> str(p, "periodNo"))
                .findFirst().orElse("");
    }

    /** The file object for a uid, its url on the host the request came to; JsonNull for an unknown uid. */
    JsonElement logo(String uid, String base) {
        JsonObject f = files.get(uid);
        if (f == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("name", str(f, "name"));
        o.addProperty("url", base + "files/" + uid + "/" + URLEncoder.encode(str(f, "name"), UTF_8).replace("+", "%20"));
        o.addProperty("size", String.valueOf(bytes.get(uid).length));
        o.addProperty("duration", f.has("duration") ? f.get("duration").getAsInt() : 0);
        o.addProperty("isPub", 1);
        return o;
    }

    // ---- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (ex.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                send(ex, 404, "text/plain", "Not Found".getBytes(UTF_8));
                return;
            }
            Req r = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host == null ? baseUrl() : "http://" + host + "/";
            JsonObject body = new JsonObject();
            try {
                parse(ex, r);
                String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : r.s("access_token");
                r.userId = token.isEmpty() ? null : accounts.userOf(token);
                r.tokenError = token.isEmpty() ? "请先登录" : "登录已失效，请重新登录";
                JsonElement data = route.handle(r);
                body.addProperty("code", 200);
                body.addProperty("msg", "success");
                r.top.entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
                if (data != null) body.add("data", out(data, r.base));
            } catch (Fail f) {
                body.addProperty("code", f.code);
                body.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                body.addProperty("code", 500);
                body.addProperty("msg", "服务器内部错误");
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        try {
            if (type.startsWith("application/json") && body.length > 0) {
                JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().entrySet()
                        .forEach(e -> r.p.add(e.getKey(), e.getValue()));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, ISO_8859_1), r.p);
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            }
        } catch (RuntimeException e) {
            throw new Fail(400, "请求格式错误");
        }
    }

    private static void form(String query, JsonObject into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            into.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Fields become parameters; the part with a filename is the uploaded file (its name URL-decoded). */
    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] dash = ("--" + boundary).getBytes(ISO_8859_1), next = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        int i = indexOf(b, dash, 0) + dash.length;
        while (i < b.length && b[i] != '-') {
            int head = i + 2, start = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), head) + 4, end = indexOf(b, next, start);
            String headers = new String(b, head, start - 4 - head, UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] content = Arrays.copyOfRange(b, start, end);
            if (file.find()) {
                r.fileName = URLDecoder.decode(file.group(1), UTF_8);
                r.file = content;
            } else if (name.find()) {
                r.p.addProperty(name.group(1), new String(content, UTF_8));
            }
            i = end + next.length;
        }
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        throw new IllegalArgumentException("malformed multipart body");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** GET files/{uid}/{name}: public, with a single byte Range for players that seek. */
    private void serveFile(HttpExchange ex, String rest) throws IOException {
        int slash = rest.lastIndexOf('/');
        byte[] b = slash < 0 ? null : bytes.get(rest.substring(0, slash));
        if (b == null) {
            send(ex, 404, "text/plain", "Not Found".getBytes(UTF_8));
            return;
        }
        JsonObject f = files.get(rest.substring(0, slash));
        String name = str(f, f.has("path") ? "path" : "name").toLowerCase();
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                : name.matches(".*\\.jpe?g") ? "image/jpeg" : name.endsWith(".gif") ? "image/gif" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, type, b);
            return;
        }
        String[] fromTo = range.substring(6).split("-", 2);
        int from = fromTo[0].isEmpty() ? Math.max(0, b.length - Integer.parseInt(fromTo[1])) : Integer.parseInt(fromTo[0]);
        int to = fromTo[0].isEmpty() || fromTo[1].isEmpty() ? b.length - 1 : Math.min(Integer.parseInt(fromTo[1]), b.length - 1);
        if (from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        send(ex, 206, type, Arrays.copyOfRange(b, from, to + 1));
    }

    /** POST file/upload: an image (by its first bytes) up to 10 MB, kept under a new uid that starts with the prefix. */
    private JsonElement upload(Req r) {
        r.user();
        if (r.file == null || r.file.length == 0) throw new Fail(400, "请选择要上传的文件");
        if (r.file.length > 10 << 20) throw new Fail(400, "文件不能超过10MB");
        String head = new String(r.file, 0, Math.min(12, r.file.length), ISO_8859_1);
        if (!head.startsWith("\u0089PNG") && !head.startsWith("\u00ff\u00d8\u00ff") && !head.startsWith("GIF8")
                && !(head.startsWith("RIFF") && head.endsWith("WEBP"))) {
            throw new Fail(400, "只能上传图片");
        }
        String uid = r.s("prefix") + nextId("f") + Long.toHexString(RANDOM.nextLong() & 0xffffffL);
        JsonObject f = new JsonObject();
        f.addProperty("name", r.fileName == null || r.fileName.isEmpty() ? "image" : r.fileName);
        files.put(uid, f);
        bytes.put(uid, r.file);
        return logo(uid, r.base);
    }

    /** A copy for sending: "_" keys (server-only data) left out, file uids under FILE_KEYS made file objects. */
    private JsonElement out(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(out(x, base)));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (en.getKey().startsWith("_")) continue;
            boolean file = FILE_KEYS.contains(en.getKey()) && en.getValue().isJsonPrimitive();
            o.add(en.getKey(), file ? logo(en.getValue().getAsString(), base) : out(en.getValue(), base));
        }
        return o;
    }

    private static void resolveTimes(JsonElement e, LocalDateTime start) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> resolveTimes(x, start));
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("@")) en.setValue(new JsonPrimitive(when(v.getAsString(), start)));
            else resolveTimes(v, start);
        }
    }

    private static String when(String s, LocalDateTime start) {
        Matcher m = WHEN.matcher(s);
        if (!m.matches()) return s;
        LocalDateTime t = start.plusDays(Integer.parseInt(m.group(1)));
        if (m.group(2) != null) t = t.withHour(Integer.parseInt(m.group(2))).withMinute(Integer.parseInt(m.group(3)));
        if (m.group(4) != null) t = t.plusMinutes(Integer.parseInt(m.group(4)));
        return t.format(TIME);
    }
}
