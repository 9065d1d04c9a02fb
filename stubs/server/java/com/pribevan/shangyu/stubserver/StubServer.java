// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that answers the app/v0 API
// in the app's envelope, keeps the JSESSIONID session, and serves the H5 pages and generated images.
package com.pribevan.shangyu.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final String API = "/app/v0/";
    private static final Pattern IMAGE = Pattern.compile("/img/([0-9a-fA-F]{6})(?:-(\\d{1,4})x(\\d{1,4}))?\\.png");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final StubState state;
    private final Map<String, Function<StubState.Req, JSONObject>> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Passport passport = new Passport();
    private final Collector collector = new Collector();

    private StubServer(int port, JSONObject seed) throws IOException {
        state = new StubState(seed);
        StubState s = state;
        routes.put("version/check", s::checkVersion);
        routes.put("homepage/splash", s::splash);
        routes.put("push/bindClientId", s::bindClientId);
        routes.put("config/serviceSwitch", s::serviceSwitch);
        routes.put("column/list", s::columnList);
        routes.put("column/batchSubscribe", s::batchSubscribe);
        routes.put("news/list", r -> s.newsList(r, false));
        routes.put("news/listMore", r -> s.newsList(r, false));
        routes.put("news/top", r -> s.newsList(r, true));
        routes.put("news/topMore", r -> s.newsList(r, true));
        routes.put("news/topic", s::topic);
        routes.put("news/detail", s::detail);
        routes.put("comment/list", s::comments);
        routes.put("comment/listMore", s::comments);
        routes.put("comment/submit", s::submitComment);
        routes.put("comment/praise", s::praiseComment);
        routes.put("news/praise", s::praiseNews);
        routes.put("news/keep", s::keep);
        routes.put("news/cancelKeep", s::cancelKeep);
        routes.put("news/share", s::share);
        routes.put("activity/list", s::activityList);
        routes.put("activity/detail", s::activityDetail);
        routes.put("activity/signUp", s::signUp);
        routes.put("activity/interest", s::interest);
        routes.put("activity/cancelInterest", s::cancelInterest);
        routes.put("user/activities", s::myActivities);
        routes.put("user/login", s::login);
        routes.put("user/validate", s::validate);
        routes.put("user/logout", s::logout);
        routes.put("user/bindPhone/sendCode", s::sendBindCode);
        routes.put("user/bindPhone/verify", s::verifyBindCode);
        routes.put("user/info", s::userInfo);
        routes.put("user/modifyNickname", s::modifyNickname);
        routes.put("user/inviteCode", s::inviteCode);
        routes.put("user/uploadAvatar", s::uploadAvatar);
        routes.put("user/messages", s::messages);
        routes.put("user/message/read", s::readMessage);
        routes.put("user/message/delete", s::deleteMessages);
        routes.put("user/comments", s::myComments);
        routes.put("user/favorites", s::favorites);
        routes.put("feedback/submit", s::feedback);
        routes.put("point/mine", s::myPoint);
        routes.put("point/detail", s::pointDetail);
        routes.put("user/level", s::myLevel);
        routes.put("sign/info", s::signInfo);
        routes.put("sign/signIn", s::signIn);
        routes.put("task/daily", s::dailyTasks);
        routes.put("service/list", s::services);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the class-path seed "/seed.json". */
    public static StubServer start(int port) {
        return start(port, null);
    }

    /** Starts with the seed read from seedFile, or from the class path when seedFile is null. */
    public static StubServer start(int port, String seedFile) {
        try {
            byte[] seed;
            if (seedFile != null) seed = Files.readAllBytes(Paths.get(seedFile));
            else try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
                if (in == null) throw new IOException("seed.json not on the class path");
                seed = readAll(in);
            }
            return new StubServer(port, JSON.parseObject(new String(seed, StandardCharsets.UTF_8), Feature.OrderedField));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL, ending with "/", e.g. "http://127.0.0.1:12345/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Events the analytics SDK has posted to c/ta, oldest first. */
    public List<JSONObject> collectedEvents() {
        synchronized (collector) {
            return new ArrayList<>(collector.events);
        }
    }

    /** Devices the analytics SDK has posted to c/openapi/appDeviceId (mpId, uvCookie, deviceId). */
    public List<JSONObject> collectedDevices() {
        synchronized (collector) {
            return new ArrayList<>(collector.devices);
        }
    }

    /** The SMS code the passport stand-in last sent to account and that is still valid, or null. */
    public String smsCode(String account) {
        return passport.code(account);
    }

    /** A new sign-in ticket for a passport account (its name, phone, email or sndaId), as the passport's sign-in hands the app; null when none. */
    public String passportTicket(String account) {
        return passport.ticket(account);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [port, default 8080] [seed file, default the class-path seed.json]. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("stub server listening on " + server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if (!"GET".equals(method) && !"POST".equals(method)) {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? url() : "http://" + host + "/";
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Matcher img = IMAGE.matcher(path);
            JSONObject reply;
            if (path.equals(API + "shopping/homepage")) {
                String html;
                synchronized (state) {
                    html = Pages.shop(state, query.get("sid"));
                }
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(API) && routes.containsKey(path.substring(API.length()))) {
                api(ex, routes.get(path.substring(API.length())), body, base, query);
            } else if (path.startsWith("/article/")) {
                String html;
                synchronized (state) {
                    html = Pages.article(state, base, path.substring("/article/".length()).replaceAll("\\.html?$", ""));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8",
                        (html == null ? Pages.page("页面不存在", "<p>您访问的页面不存在。</p>") : html).getBytes(StandardCharsets.UTF_8));
            } else if (img.matches()) {
                send(ex, 200, "image/png", image(img.group(1), img.group(2), img.group(3)));
            } else if (path.startsWith("/upload/") && upload(path.substring(8)) != null) {
                String name = path.substring(8);
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
                        : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
                send(ex, 200, type, upload(name));
            } else if ((reply = passport.handle(path, ex.getRequestURI().getRawQuery(), body)) != null) {
                // the account SDK URL-decodes the whole reply
                send(ex, 200, "text/plain;charset=UTF-8", URLEncoder.encode(reply.toJSONString(), "UTF-8").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/c/ta") && "POST".equals(method)) {
                // a post without its app key and code cannot be attributed: refused, so the SDK keeps the rows
                boolean keyed = ex.getRequestHeaders().getFirst("TAAPPKEY") != null && ex.getRequestHeaders().getFirst("TACODE") != null;
                boolean ok = keyed && collector.events(body);
                send(ex, ok ? 200 : 400, "text/plain;charset=UTF-8", (ok ? "ok" : keyed ? "error: the body is not a JSON array of events"
                        : "error: TAAPPKEY or TACODE missing").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/c/openapi/appDeviceId") && "POST".equals(method)) {
                send(ex, 200, "application/json;charset=UTF-8",
                        JSON.toJSONBytes(collector.device(query(new String(body, StandardCharsets.UTF_8)))));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    JSON.toJSONBytes(StubState.o("code", 500, "msg", "服务器内部错误")));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Function<StubState.Req, JSONObject> call, byte[] body, String base,
                     Map<String, String> query) throws IOException {
        StubState.Req r = new StubState.Req();
        r.base = base;
        r.county = ex.getRequestHeaders().getFirst("CountyCode");
        r.body.putAll(query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JSONObject data;
        synchronized (state) {
            r.session = session(ex);
            try {
                if (type != null && type.startsWith("multipart/")) multipart(r, type, body);
                else if (body.length > 0) {
                    Object parsed = JSON.parse(new String(body, StandardCharsets.UTF_8));
                    if (!(parsed instanceof JSONObject)) throw StubState.bad("请求格式错误");
                    r.body.putAll((JSONObject) parsed);
                }
                data = StubState.o("resultCode", 0, "resultMsg", "ok");
                data.putAll(call.apply(r));
            } catch (StubState.Fail f) {
                data = StubState.o("resultCode", f.code, "resultMsg", f.getMessage());
            } catch (com.alibaba.fastjson.JSONException e) {
                data = StubState.o("resultCode", StubState.BAD, "resultMsg", "请求格式错误");
            }
        }
        JSONObject envelope = StubState.o("code", 0, "msg", (Integer) data.get("resultCode") == 0 ? "ok" : "", "data", data);
        send(ex, 200, "application/json;charset=UTF-8",
                JSON.toJSONBytes(envelope, SerializerFeature.DisableCircularReferenceDetect));
    }

    private byte[] upload(String name) {
        synchronized (state) {
            return state.uploads.get(name);
        }
    }

    /** Session from the JSESSIONID cookie; without one a new session is made and sent back as a cookie. */
    private StubState.Session session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null)
            for (String header : cookies)
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID") && !kv[1].isEmpty()) return state.session(kv[1]);
                }
        StubState.Session s = state.newSession();
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/");
        return s;
    }

    /** Takes the part named "file" of a multipart/form-data body. */
    private static void multipart(StubState.Req r, String type, byte[] body) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw StubState.bad("请求格式错误");
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delim, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (head.matches("(?is).*name=\"file\".*")) {
                r.fileName = m.find() ? m.group(1) : "file";
                int end = next - 2; // the part ends with CRLF before the delimiter
                r.file = new byte[Math.max(0, end - headEnd - 4)];
                System.arraycopy(body, headEnd + 4, r.file, 0, r.file.length);
                return;
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private synchronized byte[] image(String colour, String w, String h) throws IOException {
        String key = colour + "-" + w + "x" + h;
        byte[] png = images.get(key);
        if (png == null) {
            int width = w == null ? 320 : Math.max(1, Math.min(2000, Integer.parseInt(w)));
            int height = h == null ? 180 : Math.max(1, Math.min(2000, Integer.parseInt(h)));
            BufferedImage im = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(Integer.parseInt(colour, 16)).getRGB();
            for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) im.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            images.put(key, png = out.toByteArray());
        }
        return png;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String p : raw.split("&")) {
                String[] kv = p.split("=", 2);
                if (!kv[0].isEmpty()) q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
