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
    /** the app's "confirm the hand-over" errno */
    static final int ERRNO_CONFIRM_DELIVERY = 500002;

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
        public String city = "";
        public String phone = "";
        public boolean load;
        public boolean unload = true;
        /** pictures of where the cargo goes, of its surroundings, and videos of the station (urls) */
        public List<String> cargoPictures = new ArrayList<>();
        public List<String> aroundPictures = new ArrayList<>();
        public List<String> videos = new ArrayList<>();
        /** the box codes to scan at the hand-over; none: no scan */
        public List<String> boxCodes = new ArrayList<>();
        /** the goods unloaded here, by sku number, each of one order */
        public List<Map<String, Object>> goods = new ArrayList<>();
        /** the orders unloaded here: orderNo, orderId, unpackType, photoList */
        public List<Map<String, Object>> unloadOrders = new ArrayList<>();
        long arrivedAt;
        long leftAt;
        /** the hand-over as the app committed it */
        public Map<String, String> delivery;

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
        String defenceCode;
        boolean defenceRemoved;
    }

    /** the recycled-material items a driver may hand back */
    private static final String[][] RECYCLE_MATERIALS = {{"R1", "周转筐"}, {"R2", "保温箱"}, {"R3", "托盘"}};
    private static final List<Map<String, String>> UNPACK_TYPES = List.of(
            Map.of("type", "1", "name", "整箱"), Map.of("type", "2", "name", "拆箱"));
    private static final String[][] EXCEPTION_REASONS = {{"1", "多货"}, {"2", "少货"}, {"3", "破损"}, {"4", "拒收"}};

    private final HttpServer server;
    private final Map<String, List<Waybill>> waybills = new HashMap<>();
    private final SignInServer signIn;
    private final Map<String, Driver> drivers = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
    private final Map<String, List<String>> uploads = new HashMap<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<byte[]> images = new ArrayList<>();
    private Map<String, Object> version;
    private byte[] apk;

    public BackEndServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        signIn = new SignInServer(server);
        server.createContext("/driver/", this::handle);
        server.createContext("/img/", this::image);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public SignInServer signIn() {
        return signIn;
    }

    /**
     * A driver who can sign in with phone and password and whose profile the app gets; the phone is
     * the id of the sign-in account, by which the driver stays known after a change of number.
     */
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
        message.put("content", title);
        message.put("url", url() + "/img/message-" + mid);
        message.put("time", new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date()));
        message.put("hasRead", "1");
        message.put("ext", ext);
        messages.computeIfAbsent(phone, key -> new ArrayList<>()).add(message);
    }

    /** the code on the truck's seal, which the app scans to remove the defence */
    public synchronized void setDefenceCode(String phone, String waybillId, String code) {
        waybill(phone, waybillId).defenceCode = code;
    }

    public synchronized boolean isDefenceRemoved(String phone, String waybillId) {
        return waybill(phone, waybillId).defenceRemoved;
    }

    /** the station of the driver's waybill, to read or change what it holds */
    public synchronized Station station(String phone, String waybillId, int sort) {
        return waybill(phone, waybillId).stations.get(sort);
    }

    /** the pictures uploaded so far */
    public synchronized int imageCount() {
        return images.size();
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
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (path.equals("/driver/uploadimg")) {
            uploadImage(exchange, type);
            return;
        }
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        // a driver is known by the sign-in account, which keeps its id when its phone changes
        String phone = signIn.accountOfSession(params.get("USS"));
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
            case "/driver/missionlist":
                return missionList(phone);
            case "/driver/routelist":
                return routeList(phone, params.get("waybill_id"));
            case "/driver/routedetail":
                return routeDetail(phone, params.get("waybill_id"), params.get("line_sort"));
            case "/driver/unstarttask":
                return unStartTask(phone, params.get("waybill_id"));
            case "/driver/removedefence": {
                Waybill waybill = waybill(phone, params.get("waybill_id"));
                if (waybill == null || waybill.defenceCode == null || !waybill.defenceCode.equals(params.get("qrcode"))) {
                    return error(1, "撤防码不正确");
                }
                waybill.defenceRemoved = true;
                return ok(true);
            }
            case "/driver/inventorylist":
                return inventoryList();
            case "/driver/goodslist": {
                Station station = station(phone, params);
                return station == null ? error(1, "站点不存在") : ok(station.goods);
            }
            case "/driver/commit":
                return commit(phone, params);
            case "/driver/uploadarrivalphoto":
                return uploadArrivalPhoto(phone, params);
            case "/driver/historytask":
                return historyTasks(phone, params.getOrDefault("month", ""));
            case "/driver/historydetail": {
                Waybill waybill = waybill(phone, params.get("transport_id"));
                return waybill == null ? error(1, "运输任务不存在") : ok(taskOfDay(waybill));
            }
            case "/driver/messages":
                return ok(new ArrayList<>(messages.getOrDefault(phone, new ArrayList<>())));
            case "/driver/schedule":
                return schedule(phone);
            case "/driver/scheduleday":
                return scheduleOfDay(phone, params.getOrDefault("date", ""));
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
            cur.put("devicePosUrl", station.cargoPictures);
            cur.put("deviceAroundUrl", station.aroundPictures);
            cur.put("stationVideoUrl", station.videos);
            cur.put("showScan", station.boxCodes.isEmpty() ? 0 : 1);
            cur.put("boxCode", station.boxCodes);
            cur.put("unloadOrderList", station.unloadOrders);
            cur.put("unpackTypeList", UNPACK_TYPES);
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
        station.arrivedAt = System.currentTimeMillis() / 1000;
        data.put("waybill_id", "");
        return ok(data);
    }

    private Station station(String phone, Map<String, String> params) {
        Waybill waybill = waybill(phone, params.get("waybill_id"));
        int sort = Integer.parseInt(params.getOrDefault("line_sort", "-1"));
        return waybill == null || sort < 0 || sort >= waybill.stations.size() ? null : waybill.stations.get(sort);
    }

    private static String day(long seconds) {
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }

    private static boolean finished(Waybill waybill) {
        for (Station station : waybill.stations) {
            if (station.routeStatus != 3) return false;
        }
        return true;
    }

    private Map<String, Object> missionList(String phone) {
        List<Object> list = new ArrayList<>();
        for (Waybill waybill : waybills.getOrDefault(phone, new ArrayList<>())) {
            Map<String, Object> mission = new HashMap<>();
            mission.put("waybillId", waybill.id);
            mission.put("lineCode", waybill.lineCode);
            boolean done = finished(waybill);
            mission.put("waybillStatus", !waybill.started ? "1000" : done ? "3000" : "2000");
            mission.put("waybillStatusStr", !waybill.started ? "待开始" : done ? "已完成" : "进行中");
            mission.put("startDay", day(waybill.stations.get(0).eta));
            mission.put("firstStationName", waybill.stations.get(0).name);
            list.add(mission);
        }
        return ok(list);
    }

    private Map<String, Object> routeList(String phone, String waybillId) {
        Waybill waybill = waybill(phone, waybillId);
        if (waybill == null) return error(1, "运单不存在");
        List<Object> routes = new ArrayList<>();
        for (int i = 0; i < waybill.stations.size(); i++) {
            Station station = waybill.stations.get(i);
            Map<String, Object> route = new HashMap<>();
            route.put("sort", String.valueOf(i));
            route.put("routeStatus", station.routeStatus);
            route.put("cityName", station.city);
            route.put("isLoad", station.load);
            route.put("isUnload", station.unload);
            route.put("eta", String.valueOf(station.eta));
            route.put("name", station.name);
            routes.add(route);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("routeList", routes);
        return ok(data);
    }

    private Map<String, Object> routeDetail(String phone, String waybillId, String lineSort) {
        Waybill waybill = waybill(phone, waybillId);
        int sort = lineSort == null ? -1 : Integer.parseInt(lineSort);
        if (waybill == null || sort < 0 || sort >= waybill.stations.size()) return error(1, "站点不存在");
        Station station = waybill.stations.get(sort);
        Map<String, Object> basic = new HashMap<>();
        basic.put("routeStatus", station.routeStatus);
        basic.put("stationName", station.name);
        basic.put("lat", station.lat);
        basic.put("lng", station.lng);
        basic.put("expectArriveTime", String.valueOf(station.eta));
        basic.put("expectLeaveTime", String.valueOf(station.etd));
        if (station.arrivedAt > 0) basic.put("actualArriveTime", String.valueOf(station.arrivedAt));
        if (station.leftAt > 0) basic.put("actualLeaveTime", String.valueOf(station.leftAt));
        basic.put("phone", station.phone);
        basic.put("waybillId", waybill.id);
        basic.put("cretificates", new ArrayList<>());
        basic.put("devicePosUrl", station.cargoPictures);
        basic.put("deviceAroundUrl", station.aroundPictures);
        basic.put("stationVideoUrl", station.videos);
        Map<String, Object> data = new HashMap<>();
        data.put("basicInfo", basic);
        data.put("unloadOrderList", station.unloadOrders);
        data.put("unpackTypeList", UNPACK_TYPES);
        if (station.delivery != null) {
            Gson gson = new Gson();
            Map<String, Object> pay = new HashMap<>();
            pay.put("imgs", gson.fromJson(station.delivery.getOrDefault("sign_in_imgs", "[]"), List.class));
            List<Map<String, Object>> recycle = new ArrayList<>();
            for (Object item : gson.fromJson(station.delivery.getOrDefault("recycle_material", "[]"), List.class)) {
                Map<?, ?> material = (Map<?, ?>) item;
                Map<String, Object> row = new HashMap<>();
                row.put("skuName", material.get("sku_name"));
                row.put("count", String.valueOf(((Number) material.get("count")).intValue()));
                recycle.add(row);
            }
            pay.put("recycleList", recycle);
            List<Map<String, Object>> exceptions = new ArrayList<>();
            for (Object item : gson.fromJson(station.delivery.getOrDefault("exception_info", "[]"), List.class)) {
                Map<?, ?> good = (Map<?, ?>) item;
                for (Object reasonItem : (List<?>) good.get("reason")) {
                    Map<?, ?> reason = (Map<?, ?>) reasonItem;
                    if (reason.get("count") == null || ((Number) reason.get("count")).intValue() == 0) continue;
                    Map<String, Object> row = new HashMap<>();
                    row.put("skuName", good.get("sku_name"));
                    row.put("orderNo", good.get("order_no"));
                    row.put("reasonName", reason.get("reason_name"));
                    row.put("count", String.valueOf(((Number) reason.get("count")).intValue()));
                    exceptions.add(row);
                }
            }
            pay.put("exceptions", exceptions);
            pay.put("remark", station.delivery.getOrDefault("remark", ""));
            data.put("payInfo", pay);
        }
        return ok(data);
    }

    private Map<String, Object> unStartTask(String phone, String waybillId) {
        Map<String, Object> data = new HashMap<>();
        int monthTasks = 0;
        int monthStations = 0;
        int totalTasks = 0;
        String month = day(System.currentTimeMillis() / 1000).substring(0, 6);
        for (Waybill waybill : waybills.getOrDefault(phone, new ArrayList<>())) {
            if (finished(waybill)) {
                totalTasks++;
                if (day(waybill.stations.get(0).eta).startsWith(month)) {
                    monthTasks++;
                    monthStations += waybill.stations.size();
                }
            } else if (!waybill.started && !data.containsKey("waybillId") && (waybillId == null || waybill.id.equals(waybillId))) {
                data.put("waybillId", waybill.id);
                data.put("lineCode", waybill.lineCode);
                data.put("startTime", String.valueOf(waybill.stations.get(0).eta));
                data.put("firstStationName", waybill.stations.get(0).name);
            }
        }
        Map<String, Object> statistics = new HashMap<>();
        statistics.put("monthTaskCount", monthTasks);
        statistics.put("monthStationCount", monthStations);
        statistics.put("totalTaskCount", totalTasks);
        data.put("statistics", statistics);
        return ok(data);
    }

    private Map<String, Object> inventoryList() {
        List<Object> list = new ArrayList<>();
        for (String[] material : RECYCLE_MATERIALS) {
            Map<String, Object> item = new HashMap<>();
            item.put("sku_id", material[0]);
            item.put("sku_name", material[1]);
            item.put("count", 0);
            list.add(item);
        }
        return ok(list);
    }

    /** A goods line unloaded at the station, with the exception reasons the app may report. */
    public synchronized void addGoods(String phone, String waybillId, int sort, String skuNo, String skuName, String orderNo) {
        Map<String, Object> good = new HashMap<>();
        good.put("sku_no", skuNo);
        good.put("sku_no_str", "编号 " + skuNo);
        good.put("sku_name", skuName);
        good.put("order_id", orderNo);
        good.put("order_no", orderNo);
        List<Object> reasons = new ArrayList<>();
        for (String[] reason : EXCEPTION_REASONS) {
            Map<String, Object> item = new HashMap<>();
            item.put("reason_id", reason[0]);
            item.put("reason_name", reason[1]);
            reasons.add(item);
        }
        good.put("reason", reasons);
        station(phone, waybillId, sort).goods.add(good);
    }

    /** An order unloaded at the station, waiting for its arrival photos. */
    public synchronized void addUnloadOrder(String phone, String waybillId, int sort, String orderNo, String unpackType) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderNo", orderNo);
        order.put("orderId", orderNo);
        order.put("unpackType", unpackType);
        order.put("photoList", new ArrayList<>());
        station(phone, waybillId, sort).unloadOrders.add(order);
    }

    /**
     * The hand-over of an arrived station: without photos of the signed receipt the app must
     * confirm it (is_check "0"); then the station is left and the delivery kept.
     */
    private Map<String, Object> commit(String phone, Map<String, String> params) {
        Station station = station(phone, params);
        if (station == null || station.routeStatus != 2) return error(1, "未到达该站点，不能交付");
        if ("1".equals(params.get("is_check")) && "[]".equals(params.getOrDefault("sign_in_imgs", "[]"))) {
            return error(ERRNO_CONFIRM_DELIVERY, "未上传签收单照片，确认交付？");
        }
        String boxCode = params.get("box_code");
        if (boxCode != null) {
            for (String code : boxCode.split(",")) {
                if (!station.boxCodes.contains(code)) return error(1, "箱码" + code + "不属于该站点");
            }
        }
        station.delivery = new HashMap<>(params);
        station.routeStatus = 3;
        station.leftAt = System.currentTimeMillis() / 1000;
        return ok(true);
    }

    private Map<String, Object> uploadArrivalPhoto(String phone, Map<String, String> params) {
        for (Waybill waybill : waybills.getOrDefault(phone, new ArrayList<>())) {
            for (Station station : waybill.stations) {
                for (Map<String, Object> order : station.unloadOrders) {
                    if (order.get("orderId").equals(params.get("order_id"))) {
                        Map<String, Object> photos = new HashMap<>();
                        photos.put("unpackType", params.get("unpack_type"));
                        photos.put("urlList", new Gson().fromJson(params.getOrDefault("photos", "[]"), List.class));
                        order.put("unpackType", params.get("unpack_type"));
                        order.put("photoList", new ArrayList<>(List.of(photos)));
                        return ok(true);
                    }
                }
            }
        }
        return error(1, "订单不存在");
    }

    private Map<String, Object> historyTasks(String phone, String month) {
        Map<String, List<Object>> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (Waybill waybill : waybills.getOrDefault(phone, new ArrayList<>())) {
            String date = day(waybill.stations.get(0).eta);
            if (!finished(waybill) || !date.startsWith(month)) continue;
            Map<String, Object> item = new HashMap<>();
            item.put("transportId", waybill.id);
            item.put("transportCode", "T" + waybill.id);
            item.put("lineCode", waybill.lineCode);
            item.put("stationCount", String.valueOf(waybill.stations.size()));
            days.computeIfAbsent(date, key -> new ArrayList<>()).add(item);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> entry : days.entrySet()) {
            Map<String, Object> day = new HashMap<>();
            day.put("date", entry.getKey());
            day.put("singleDateList", entry.getValue());
            list.add(day);
        }
        return ok(list);
    }

    /** a waybill as one task of a day: its time span, length and stations per city */
    private static Map<String, Object> taskOfDay(Waybill waybill) {
        java.text.SimpleDateFormat hours = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.CHINA);
        Station first = waybill.stations.get(0);
        Station last = waybill.stations.get(waybill.stations.size() - 1);
        Map<String, Object> task = new HashMap<>();
        task.put("periodTime", hours.format(new java.util.Date(first.eta * 1000)) + "-" + hours.format(new java.util.Date(last.etd * 1000)));
        task.put("lineCode", waybill.lineCode);
        task.put("totalTime", String.format(java.util.Locale.ROOT, "%.1fh", (last.etd - first.eta) / 3600f));
        double km = 0;
        Map<String, Map<String, Object>> cities = new LinkedHashMap<>();
        for (int i = 0; i < waybill.stations.size(); i++) {
            Station station = waybill.stations.get(i);
            if (i > 0) km += distanceKm(waybill.stations.get(i - 1), station);
            Map<String, Object> city = cities.computeIfAbsent(station.city, name -> {
                Map<String, Object> item = new HashMap<>();
                item.put("cityId", String.valueOf(cities.size() + 1));
                item.put("cityName", name);
                item.put("subStations", new ArrayList<>());
                return item;
            });
            Map<String, Object> site = new HashMap<>();
            site.put("lineSort", String.valueOf(i + 1));
            site.put("stationName", station.name);
            site.put("arriveTimeStamp", String.valueOf(station.eta));
            @SuppressWarnings("unchecked")
            List<Object> sites = (List<Object>) city.get("subStations");
            sites.add(site);
        }
        task.put("totalDistance", String.format(java.util.Locale.ROOT, "%.1f", km));
        task.put("cityStations", new ArrayList<>(cities.values()));
        return task;
    }

    private static double distanceKm(Station from, Station to) {
        double lat1 = Math.toRadians(Double.parseDouble(from.lat));
        double lat2 = Math.toRadians(Double.parseDouble(to.lat));
        double dLng = Math.toRadians(Double.parseDouble(to.lng) - Double.parseDouble(from.lng));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private Map<String, Object> schedule(String phone) {
        Map<String, Integer> counts = new HashMap<>();
        for (Waybill waybill : waybills.getOrDefault(phone, new ArrayList<>())) {
            counts.merge(day(waybill.stations.get(0).eta), 1, Integer::sum);
        }
        return ok(counts);
    }

    private Map<String, Object> scheduleOfDay(String phone, String date) {
        List<Object> tasks = new ArrayList<>();
        for (Waybill waybill : waybills.getOrDefault(phone, new ArrayList<>())) {
            if (day(waybill.stations.get(0).eta).equals(date)) tasks.add(taskOfDay(waybill));
        }
        return ok(tasks);
    }

    /** a picture posted as the multipart field "file": kept, and its url answered on one line */
    private void uploadImage(HttpExchange exchange, String type) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String boundary = type == null || !type.contains("boundary=") ? null : "--" + type.substring(type.indexOf("boundary=") + 9);
        byte[] file = boundary == null ? null : filePart(body, boundary.getBytes(StandardCharsets.ISO_8859_1));
        String answer;
        synchronized (this) {
            if (file == null) {
                answer = "{\"url\":null}";
            } else {
                images.add(file);
                answer = "{\"url\":\"" + url() + "/img/" + images.size() + ".jpg\"}";
            }
        }
        byte[] bytes = (answer + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** the content of the part named "file" in a multipart body, or null */
    private static byte[] filePart(byte[] body, byte[] boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(mark))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** serves an uploaded picture (/img/<n>.jpg) or a message page (/img/message-<mid>) */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(5);
        byte[] bytes = null;
        synchronized (this) {
            if (name.startsWith("message-")) {
                bytes = ("<html><body>" + name.substring(8) + "</body></html>").getBytes(StandardCharsets.UTF_8);
            } else if (name.endsWith(".jpg")) {
                int index = Integer.parseInt(name.substring(0, name.length() - 4)) - 1;
                if (index >= 0 && index < images.size()) bytes = images.get(index);
            }
        }
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) out.write(bytes);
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
