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
    /** the errno with which the app ends a session that is no longer valid */
    static final int ERRNO_SESSION_ENDED = 110003;
    /** the app's "needs the driver's confirmation" errno */
    static final int ERRNO_NO_PERMISSION = 500001;

    /** A driver's profile, as the app shows it. */
    public static final class Driver {
        public String driverName;
        public String servicePhone;
        public String driverImage;
        public String createTime;
        public String passUid;
    }

    /** A station of a waybill's route; times in seconds; routeStatus 1 not arrived, 2 arrived, 3 left. */
    public static final class Station {
        public final String name;
        public final String lat;
        public final String lng;
        public final long eta;
        public final long etd;
        public int routeStatus = 1;

        public Station(String name, String lat, String lng, long eta, long etd) {
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.eta = eta;
            this.etd = etd;
        }
    }

    private static final class Waybill {
        String id;
        String lineCode;
        boolean started;
        List<Station> stations;
    }

    private final HttpServer server;
    private final Map<String, List<Waybill>> waybills = new HashMap<>();
    private final SignInServer signIn;
    private final Map<String, Driver> drivers = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
    private final Map<String, List<String>> uploads = new HashMap<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private Map<String, Object> version;
    private byte[] apk;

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

    /** A waybill of the driver with its stations in route order, started or waiting to start. */
    public synchronized void addWaybill(String phone, String waybillId, String lineCode, boolean started, Station... stations) {
        Waybill waybill = new Waybill();
        waybill.id = waybillId;
        waybill.lineCode = lineCode;
        waybill.started = started;
        waybill.stations = new ArrayList<>(List.of(stations));
        waybills.computeIfAbsent(phone, key -> new ArrayList<>()).add(waybill);
    }

    public synchronized boolean isStarted(String phone, String waybillId) {
        Waybill waybill = waybill(phone, waybillId);
        return waybill != null && waybill.started;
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

    public synchronized int routeStatus(String phone, String waybillId, int sort) {
        return waybill(phone, waybillId).stations.get(sort).routeStatus;
    }

    /** The point_data batches the driver's app uploaded, in order. */
    public synchronized List<String> uploadedLocations(String phone) {
        return new ArrayList<>(uploads.getOrDefault(phone, new ArrayList<>()));
    }

    /**
     * A newer app version: every answer tells of it, and its APK (sizeKb of bytes) is served at
     * /driver/apk to anyone.
     */
    public synchronized void setVersion(String name, String desc, int sizeKb, boolean force) {
        apk = new byte[sizeKb * 1024];
        new java.util.Random(sizeKb).nextBytes(apk);
        version = new HashMap<>();
        version.put("version", name);
        version.put("desc", desc);
        version.put("size", String.format(java.util.Locale.ROOT, "%.1f", sizeKb / 1024f));
        version.put("url", url() + "/driver/apk");
        version.put("isForce", force ? "1" : "0");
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
        if (path.equals("/driver/apk")) {
            byte[] file = apk == null ? new byte[0] : apk;
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(apk == null ? 404 : 200, file.length == 0 ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String phone = signIn.phoneOfSession(params.get("USS"));
        Map<String, Object> answer;
        synchronized (this) {
            answer = phone == null ? error(ERRNO_SESSION_ENDED, "登录已过期，请重新登录") : answer(path, params, phone);
            if (answer != null && version != null) {
                answer.put("ver", version);
            }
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
                return driver == null ? error(ERRNO_SESSION_ENDED, "无此司机") : ok(driver);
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
            case "/driver/currenttask":
                return currentTask(phone, params.get("waybill_id"), params.get("line_sort"));
            case "/driver/starttask": {
                Waybill waybill = waybill(phone, params.get("waybill_id"));
                if (waybill == null) {
                    return error(1, "运单不存在");
                }
                waybill.started = true;
                return ok(true);
            }
            case "/driver/confirmarrive":
                return confirmArrive(phone, params);
            default:
                return null;
        }
    }

    private Waybill waybill(String phone, String waybillId) {
        for (Waybill waybill : waybills.getOrDefault(phone, new ArrayList<>())) {
            if (waybill.id.equals(waybillId)) {
                return waybill;
            }
        }
        return null;
    }

    /** the started waybill's station the truck is bound for (or the one asked for), and the next */
    private Map<String, Object> currentTask(String phone, String waybillId, String lineSort) {
        List<Object> list = new ArrayList<>();
        for (Waybill waybill : waybills.getOrDefault(phone, new ArrayList<>())) {
            if (!waybill.started || (waybillId != null && !waybill.id.equals(waybillId))) {
                continue;
            }
            int current = -1;
            int remain = 0;
            for (int i = 0; i < waybill.stations.size(); i++) {
                if (waybill.stations.get(i).routeStatus != 3) {
                    remain++;
                    if (current < 0) {
                        current = i;
                    }
                }
            }
            if (lineSort != null) {
                current = Integer.parseInt(lineSort);
            }
            if (current < 0) {
                continue;
            }
            Map<String, Object> detail = new HashMap<>();
            detail.put("waybillId", waybill.id);
            detail.put("lineCode", waybill.lineCode);
            detail.put("remainCount", remain);
            Station station = waybill.stations.get(current);
            Map<String, Object> cur = new HashMap<>();
            cur.put("lineSort", String.valueOf(current));
            cur.put("stationName", station.name);
            cur.put("lat", station.lat);
            cur.put("lng", station.lng);
            cur.put("routeStatus", station.routeStatus);
            cur.put("eta", String.valueOf(station.eta));
            cur.put("etd", String.valueOf(station.etd));
            cur.put("certs", new ArrayList<>());
            Map<String, Object> task = new HashMap<>();
            task.put("detail", detail);
            task.put("curStation", cur);
            if (current + 1 < waybill.stations.size()) {
                Map<String, Object> next = new HashMap<>();
                next.put("stationName", waybill.stations.get(current + 1).name);
                next.put("eta", String.valueOf(waybill.stations.get(current + 1).eta));
                task.put("nextStation", next);
            }
            list.add(task);
            break;
        }
        return ok(list);
    }

    /**
     * Arrival is refused while an earlier station is arrived but not yet handed over; before the
     * expected time (less half an hour) it needs the driver's confirmation (is_check_time "0").
     */
    private Map<String, Object> confirmArrive(String phone, Map<String, String> params) {
        Waybill waybill = waybill(phone, params.get("waybill_id"));
        if (waybill == null || !waybill.started) {
            return error(1, "运单未开始");
        }
        int sort = Integer.parseInt(params.getOrDefault("line_sort", "0"));
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < sort; i++) {
            if (waybill.stations.get(i).routeStatus == 2) {
                data.put("waybill_id", waybill.id);
                data.put("desc", "请先完成" + waybill.stations.get(i).name + "的交付");
                return ok(data);
            }
        }
        Station station = waybill.stations.get(sort);
        if ("1".equals(params.get("is_check_time")) && System.currentTimeMillis() / 1000 < station.eta - 1800) {
            return error(ERRNO_NO_PERMISSION, "未到预计到达时间，确认已到达？");
        }
        station.routeStatus = 2;
        data.put("waybill_id", "");
        return ok(data);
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
