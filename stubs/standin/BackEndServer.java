package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SMALL WORKING REPLACEMENT for the app's back end, which can't be had here. It listens on
 * 127.0.0.1 and serves the sign-in stand-in's paths on the same port, so the one setting
 * -Dhavitms.server=url() points every host the app names at it. It answers the app's paths in the
 * envelope the app reads ({errno, errmsg, data, st}), knows a driver by the session of the sign-in
 * stand-in (the USS the app sends), and keeps the drivers, their messages and the uploaded fixes
 * in memory, changing them as the app calls it.
 */
public final class BackEndServer implements AutoCloseable {
    /** the app's "not logged in" errno */
    static final int ERRNO_NOT_LOGIN = 400001;

    /** A driver's profile, as the app shows it. */
    public static final class Driver {
        public String driverName;
        public String servicePhone;
        public String driverImage;
        public String createTime;
        public String passUid;
    }

    private final HttpServer server;
    private final SignInServer signIn;
    private final Map<String, Driver> drivers = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
    private final Map<String, List<String>> uploads = new HashMap<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    public BackEndServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        signIn = new SignInServer(server);
        server.createContext("/driver/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public SignInServer signIn() {
        return signIn;
    }

    /** A driver who can sign in with phone and password and whose profile the app gets. */
    public synchronized Driver addDriver(String phone, String password, String name) {
        signIn.addAccount(phone, password, false);
        Driver driver = new Driver();
        driver.driverName = name;
        driver.servicePhone = "4008000000";
        driver.createTime = String.valueOf(System.currentTimeMillis() / 1000 - 90L * 24 * 3600);
        driver.passUid = phone;
        drivers.put(phone, driver);
        return driver;
    }

    /** A message for the driver; it stays new until the app's cursor has passed it. */
    public synchronized void addMessage(String phone, int type, String mid, String title) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", type);
        ext.put("mid", mid);
        Map<String, Object> message = new HashMap<>();
        message.put("title", title);
        message.put("ext", ext);
        messages.computeIfAbsent(phone, key -> new ArrayList<>()).add(message);
    }

    /** The point_data batches the driver's app uploaded, in order. */
    public synchronized List<String> uploadedLocations(String phone) {
        return new ArrayList<>(uploads.getOrDefault(phone, new ArrayList<>()));
    }

    /** The paths asked for, in order. */
    public List<String> paths() {
        return new ArrayList<>(paths);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        paths.add(path);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String phone = signIn.phoneOfSession(params.get("USS"));
        Map<String, Object> answer;
        synchronized (this) {
            answer = phone == null ? error(ERRNO_NOT_LOGIN, "请重新登录") : answer(path, params, phone);
        }
        byte[] body = new Gson().toJson(answer == null ? error(404, "no such path") : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> params, String phone) {
        switch (path) {
            case "/driver/userinfo": {
                Driver driver = drivers.get(phone);
                return driver == null ? error(ERRNO_NOT_LOGIN, "无此司机") : ok(driver);
            }
            case "/driver/newmsg": {
                // the cursor is the count of messages the app has already been given
                List<Map<String, Object>> all = messages.getOrDefault(phone, new ArrayList<>());
                String postBack = params.get("post_back");
                int from = postBack == null || postBack.isEmpty() ? 0 : Math.min(Integer.parseInt(postBack), all.size());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("post_back", String.valueOf(all.size()));
                data.put("list", new ArrayList<>(all.subList(from, all.size())));
                return ok(data);
            }
            case "/driver/uploadlocation": {
                String points = params.get("point_data");
                if (points == null || !points.startsWith("[")) {
                    return error(1, "point_data 格式错误");
                }
                uploads.computeIfAbsent(phone, key -> new ArrayList<>()).add(points);
                return ok("true");
            }
            default:
                return null;
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("errno", 0);
        answer.put("errmsg", "");
        answer.put("data", data);
        answer.put("st", System.currentTimeMillis() / 1000);
        return answer;
    }

    private static Map<String, Object> error(int errno, String errmsg) {
        Map<String, Object> answer = ok(null);
        answer.put("errno", errno);
        answer.put("errmsg", errmsg);
        return answer;
    }
}
