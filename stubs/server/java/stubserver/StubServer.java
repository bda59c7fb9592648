/*
 * Stand-in for the app's server (not the real backend). A small HTTP server on 127.0.0.1 that
 * answers every ApiService endpoint (POST, JSON body) in the wrapper {"code","msg","data"} the app
 * reads, computing each answer from the data in Store; it also serves version.json, the apk, the
 * image upload, the pages the app's web views open (Content.html), and a few stand-in-only routes
 * (/stub/...) that a run or a test uses to read an SMS code, log someone in, or approve a registration.
 *
 * Alone:      java -cp target/classes:$(cat target/cp.txt) stubserver.StubServer 8080 [data.json]
 * In-process: StubServer.start(0) ... baseUrl() ... stop() [... restart()]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    /** A refusal: answered with code "1" and this message, which the app shows. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    /** One API call: its JSON body and the person its token names (null on open endpoints). */
    static class Req {
        final JsonObject body;
        final Store.Person caller;

        Req(JsonObject body, Store.Person caller) {
            this.body = body;
            this.caller = caller;
        }

        String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString().trim();
        }

        Integer num(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsInt();
        }

        int num(String name, int fallback) {
            Integer n = num(name);
            return n == null ? fallback : n;
        }

        Double dbl(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsDouble();
        }

        List<Integer> ints(String name) {
            List<Integer> list = new ArrayList<>();
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) list.add(i.getAsInt());
            return list;
        }

        List<String> strs(String name) {
            List<String> list = new ArrayList<>();
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) list.add(i.getAsString());
            return list;
        }
    }

    interface Endpoint {
        Object call(Req req);
    }

    static class Route {
        final boolean needsToken;
        final Endpoint endpoint;

        Route(boolean needsToken, Endpoint endpoint) {
            this.needsToken = needsToken;
            this.endpoint = endpoint;
        }
    }

    static final String TOKEN_INVALID = "token无效，请重新登录";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();     // token -> person id
    final Map<String, String[]> smsCodes = new HashMap<>();  // phone|purpose -> {code, expiry}
    final Map<String, byte[]> files = new HashMap<>();       // uploaded files by name
    final SecureRandom random = new SecureRandom();
    final Accounts accounts;
    final Admin admin;
    final Content content;
    private HttpServer http;
    private String appVersion;

    StubServer(Path dataFile) {
        store = new Store(dataFile);
        appVersion = store.seed.settings.appVersion;
        accounts = new Accounts(this);
        admin = new Admin(this);
        content = new Content(this);
    }

    void route(String path, boolean needsToken, Endpoint endpoint) {
        routes.put(path, new Route(needsToken, endpoint));
    }

    // ---- public API (contract) ----

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer(args.length > 1 ? Paths.get(args[1]) : defaultData());
        s.listen(port);
        System.out.println("[stub-server] stand-in of the app's server listening on " + s.baseUrl()
                + " (data " + s.store.dataFile + "); SMS codes are printed here");
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer(defaultData());
        try {
            s.listen(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot listen on port " + port, e);
        }
        return s;
    }

    /** System property stubserver.data, else stubs/server/data.json under the working directory. */
    static Path defaultData() {
        return Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Listens again after stop(), on the port it had, with the data, tokens and codes it kept. */
    public void restart() {
        try {
            listen(http.getAddress().getPort());
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot listen again", e);
        }
    }

    /** Reloads the seed data and forgets tokens, SMS codes and uploads. */
    public synchronized void reset() {
        store.load();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        accounts.verifiedPhones.clear();
        appVersion = store.seed.settings.appVersion;
    }

    /** The last live SMS code sent to the phone for the purpose (login, register, modifyPhone, logout), else null. */
    public synchronized String smsCode(String phone, String purpose) {
        String[] c = smsCodes.get(phone + "|" + purpose);
        return c == null || LocalDateTime.parse(c[1]).isBefore(LocalDateTime.now()) ? null : c[0];
    }

    /** Logs the person in as api/sys/login would and returns the token. */
    public synchronized String tokenFor(String phone) {
        Store.Person p = store.personByPhone(phone);
        if (p == null || !p.active()) throw new Refusal("该用户不存在或未通过审核: " + phone);
        return issueToken(p);
    }

    /** Approves a registration that waits for approval. */
    public synchronized void approve(String phone) {
        Store.Person p = store.personByPhone(phone);
        if (p == null || !"pending".equals(p.status)) throw new Refusal("没有待审核的用户: " + phone);
        p.status = "active";
    }

    public synchronized void setAppVersion(String version) {
        appVersion = version;
    }

    /** The feedback stored by api/app/addFeedback, as JSON. */
    public synchronized String feedbackJson() {
        return GSON.toJson(store.feedback);
    }

    // ---- shared by the endpoint classes ----

    String issueToken(Store.Person p) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("tk");
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), p.id);
        return sb.toString();
    }

    void sendSms(String phone, String purpose) {
        String code = String.format("%04d", random.nextInt(10000));
        String expiry = LocalDateTime.now().plusMinutes(store.seed.settings.smsCodeMinutes).toString();
        smsCodes.put(phone + "|" + purpose, new String[]{code, expiry});
        System.out.println("[stub-server] SMS to " + phone + ": 验证码 " + code + " (" + purpose + ", valid "
                + store.seed.settings.smsCodeMinutes + " min)");
    }

    /** Checks a code and uses it up; refuses a wrong or expired one. */
    void checkSms(String phone, String purpose, String code) {
        if (code == null || code.isEmpty()) throw new Refusal("请输入验证码");
        String live = smsCode(phone, purpose);
        if (live == null) throw new Refusal("验证码已过期，请重新获取");
        if (!live.equals(code)) throw new Refusal("验证码错误");
        smsCodes.remove(phone + "|" + purpose);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- HTTP ----

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (routes.containsKey(path)) {
                api(ex, routes.get(path));
            } else if (path.equals("android_apk/app/version.json")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(map("version", appVersion)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("android_apk/app/app-release.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.equals("upload")) {
                upload(ex);
            } else if (path.startsWith("files/")) {
                file(ex, path.substring("files/".length()));
            } else if (path.matches("yqfk-(user|safe)/?|app/(home|hsjc|ymjz)")) {
                String html;
                synchronized (this) {
                    html = content.html(path.replaceFirst("/$", ""), query.get("idcard"));
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("stub/sms")) {
                String code = smsCode(query.get("phone"), query.get("purpose"));
                sendJson(ex, code == null ? wrap("1", "没有有效的验证码", null) : wrap("0", "ok", map("code", code)));
            } else if (path.equals("stub/token")) {
                stubCall(ex, req -> map("token", tokenFor(query.get("phone"))));
            } else if (path.equals("stub/approve")) {
                stubCall(ex, req -> {
                    approve(query.get("phone"));
                    return map("phone", query.get("phone"), "status", "active");
                });
            } else if (path.equals("stub/reset")) {
                stubCall(ex, req -> {
                    reset();
                    return map();
                });
            } else if (path.equals("stub/feedback")) {
                send(ex, 200, "application/json; charset=utf-8", feedbackJson().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("no such route: /" + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, wrap("500", "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Route route) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject answer;
        synchronized (this) {
            Store.Person caller = null;
            String token = ex.getRequestHeaders().getFirst("token");
            if (token != null && tokens.containsKey(token)) caller = store.personById(tokens.get(token));
            if (route.needsToken && (caller == null || !caller.active())) {
                answer = wrap("100", TOKEN_INVALID, null);
            } else {
                try {
                    Object data = route.endpoint.call(new Req(body, caller));
                    answer = wrap("0", "操作成功", data);   // a result with no fields: all in the wrapper, data null
                } catch (Refusal r) {
                    answer = wrap("1", r.getMessage(), null);
                }
            }
        }
        System.out.println("[stub-server] " + ex.getRequestURI().getPath() + " " + text + " -> "
                + answer.get("code").getAsString() + " " + answer.get("msg").getAsString());
        sendJson(ex, answer);
    }

    private void stubCall(HttpExchange ex, Endpoint call) throws IOException {
        JsonObject answer;
        try {
            answer = wrap("0", "ok", call.call(null));
        } catch (Refusal r) {
            answer = wrap("1", r.getMessage(), null);
        }
        sendJson(ex, answer);
    }

    static JsonObject wrap(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return o;
    }

    /** multipart/form-data: stores the first file part and answers its URL. */
    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        byte[] body = readAll(ex.getRequestBody());
        if (b < 0) {
            sendJson(ex, wrap("1", "请用 multipart/form-data 上传文件", null));
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);   // byte-for-byte view
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            int fn = head.indexOf("filename=\"");
            if (fn < 0) continue;
            String original = head.substring(fn + 10, head.indexOf('"', fn + 10));
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
            String name;
            synchronized (this) {
                name = "upload-" + store.newId() + ext.replaceAll("[^A-Za-z0-9.]", "");
                files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            }
            sendJson(ex, wrap("0", "上传成功", map("url", baseUrl() + "files/" + name, "name", name)));
            return;
        }
        sendJson(ex, wrap("1", "没有收到文件", null));
    }

    /** An uploaded file, else a file under stubs/server/files (e.g. the news covers). */
    private void file(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        Path p = store.dataFile.resolveSibling("files").resolve(name).normalize();
        if (data == null && !name.contains("..") && Files.isRegularFile(p)) data = Files.readAllBytes(p);
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    /** A small zip in place of the release apk, naming the version it stands for. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("stand-in of app-release.apk " + appVersion + " from the stub server\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
