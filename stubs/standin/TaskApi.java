// Stand-in for the app's backend server, which can't be had here: the driver's tasks and their confirmation, the
// temporary items (临时事项), the menu counts and the version check (maps A J12-J14, B N1-N5), and Baidu's route
// matrix (driving distance between places; here the great-circle distance between the places' coordinates).
package standin;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TaskApi {
    /** A goods order assigned to a driver; fields as MyTaskinfo.ResultBean reads them. */
    public static final class Task {
        public String goodsid, state, name, phone, createDate, loadtime, starting, startingcode, stoping, stopingcode,
                consignee, consigneephone, truckgoname, loading, packing, remarks;
        public transient String driver;
        /** km the app reported on the last confirmation. */
        public transient int mileage;
    }

    /** A temporary item (请示); fields as TemporaryInfo.ResultBean reads them. */
    public static final class Beg {
        public String category, state, time, begcontent, location, imageurl, money;
        public transient String driver, ownerid;
    }

    public static final List<Task> TASKS = new ArrayList<>();
    public static final List<Beg> BEGS = new ArrayList<>();
    private static final Map<String, String> VERSION = new LinkedHashMap<>();
    /** Places the route matrix knows: name, latitude, longitude. */
    private static final Object[][] PLACES = {{"郑州", 34.7466, 113.6254}, {"济源", 35.0904, 112.6016},
            {"洛阳", 34.6197, 112.4540}, {"新乡", 35.3030, 113.9268}, {"开封", 34.7971, 114.3076},
            {"北京", 39.9042, 116.4074}, {"天津", 39.0842, 117.2009}, {"武汉", 30.5928, 114.3055}};

    private TaskApi() {
    }

    public static void register(StandInServer s) {
        s.on("GET", "/message/v1/mine/taskOrder", TaskApi::tasks);
        s.on("GET", "/message/v1/mine/confirmOrder", TaskApi::confirm);
        s.on("GET", "/direction/v1/routematrix", TaskApi::routeMatrix);
        s.on("GET", "/message/v1/proceedingbeg/begs/(\\w+)/(\\d+)/(\\d+)", TaskApi::begs);
        s.on("POST", "/message/v1/proceedingbeg/begs/(\\w+)", TaskApi::newBeg);
        s.on("GET", "/message/v1/universal/version", r -> Api.ok(new LinkedHashMap<>(VERSION)));
        s.on("GET", "/message/v1/universal/count", TaskApi::count);
        Store.onReset("task", TaskApi::seed);
    }

    /** The version the server offers (the app is versionCode 1); state "1" = optional update, else forced. */
    public static void setVersion(String versionName, String state, String message) {
        synchronized (Store.class) {
            VERSION.put("versionName", versionName);
            VERSION.put("state", state);
            VERSION.put("message", message);
        }
    }

    private static void seed() {
        TASKS.clear();
        BEGS.clear();
        VERSION.putAll(Store.seed("task.version", new TypeToken<Map<String, String>>() {}));
        Files.put("download/driver.apk", "stand-in apk".getBytes());
        for (Task t : Store.seed("task.tasks", TypeToken.get(Task[].class))) {
            t.goodsid = Store.nextId();
            t.loadtime = t.createDate.substring(0, 10);
            TASKS.add(t);
        }
        for (Beg b : Store.seed("task.begs", TypeToken.get(Beg[].class))) {
            b.ownerid = Store.byId(b.driver).ownerid;
            BEGS.add(b);
        }
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        BEGS.get(0).imageurl = Files.put("upload/beg/tyre1.png", png) + "|" + Files.put("upload/beg/tyre2.png", png);
    }

    /** A driver's tasks, newest first, paged by pageNo (from 1) and pageCount. */
    private static Object tasks(Req r) {
        List<Task> mine = new ArrayList<>();
        for (Task t : TASKS) if (Objects.equals(t.driver, r.param("personID"))) mine.add(t);
        mine.sort((a, b) -> b.createDate.compareTo(a.createDate));
        return Api.ok(page(mine, Integer.parseInt(r.param("pageNo")), Integer.parseInt(r.param("pageCount"))));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** 9 (assigned) → 2 (loaded), 2 → 3 (delivered); the app sends the state it saw and the km driven. */
    private static Object confirm(Req r) {
        for (Task t : TASKS) {
            if (!t.goodsid.equals(r.param("goodsid"))) continue;
            if (!t.state.equals(r.param("state")) || !t.state.equals("9") && !t.state.equals("2")) {
                return Api.fail("订单状态已变更");
            }
            t.state = t.state.equals("9") ? "2" : "3";
            t.mileage = Integer.parseInt(r.param("mileage"));
            if (t.state.equals("3")) { // delivered: the km go to the driver's mileage for this month
                LocalDate now = LocalDate.now();
                MineApi.MILEAGE.computeIfAbsent(t.driver, k -> new LinkedHashMap<>())
                        .computeIfAbsent(String.valueOf(now.getYear()), k -> new int[12])[now.getMonthValue() - 1] += t.mileage;
            }
            return Api.ok(t.state.equals("2") ? "确认装货成功" : "确认送达成功");
        }
        return Api.fail("订单不存在");
    }

    /** Baidu's routematrix reply: result.elements[origin × destination].distance.value in metres. */
    private static Object routeMatrix(Req r) {
        List<Map<String, Object>> elements = new ArrayList<>();
        for (String o : r.param("origins").split("\\|")) {
            for (String d : r.param("destinations").split("\\|")) {
                double[] a = place(o), b = place(d);
                if (a == null || b == null) return Map.of("status", 2, "message", "参数错误");
                int m = (int) Math.round(haversine(a, b));
                elements.add(Map.of("distance", Map.of("text", m / 1000 + "公里", "value", m)));
            }
        }
        return Map.of("status", 0, "message", "ok", "result", Map.of("elements", elements));
    }

    /** "lat,lng", or a place name containing one of PLACES. */
    private static double[] place(String s) {
        String[] ll = s.split(",");
        if (ll.length == 2 && ll[0].trim().matches("-?[\\d.]+") && ll[1].trim().matches("-?[\\d.]+")) {
            return new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())};
        }
        for (Object[] p : PLACES) if (s.contains((String) p[0])) return new double[]{(Double) p[1], (Double) p[2]};
        return null;
    }

    /**
     * Great-circle distance on a sphere of radius 6371 km. Baidu's routematrix measures the
     * driving route by road instead, so values here usually come out shorter for the same two
     * places.
     */
    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** A driver's temporary items, newest first, paged by the path's page (from 1) and size. */
    private static Object begs(Req r) {
        List<Beg> mine = new ArrayList<>();
        for (Beg b : BEGS) if (b.driver.equals(r.group(1))) mine.add(b);
        mine.sort((a, b) -> b.time.compareTo(a.time));
        return Api.ok(page(mine, Integer.parseInt(r.group(2)), Integer.parseInt(r.group(3))));
    }

    /** A new item, unreviewed, for the driver's fleet owner; photos imageview1..4 saved under server_path. */
    private static Object newBeg(Req r) {
        Store.Driver d = Store.byId(r.group(1));
        if (d == null) return Api.fail("司机不存在");
        if (d.ownerid == null || d.ownerid.isEmpty()) return Api.fail("您还没有绑定的车队");
        Beg b = new Beg();
        b.driver = d.id;
        b.ownerid = d.ownerid;
        b.category = r.param("category");
        b.money = r.param("money");
        b.begcontent = r.param("begcontent");
        b.location = r.param("location");
        b.state = "0";
        b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            byte[] f = r.file("imageview" + i);
            if (f != null) urls.add(Files.put("upload/beg/" + Store.nextId() + ".jpg", f));
        }
        if (!urls.isEmpty()) b.imageurl = String.join("|", urls);
        BEGS.add(b);
        return Api.ok("提交成功");
    }

    /** The menu's red dot: unreviewed items, tasks awaiting loading, unread messages (from the message area). */
    private static Object count(Req r) {
        String id = r.param("personnelId");
        int temporary = 0, distribute = 0;
        for (Beg b : BEGS) if (b.driver.equals(id) && b.state.equals("0")) temporary++;
        for (Task t : TASKS) if (Objects.equals(t.driver, id) && t.state.equals("9")) distribute++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("temporaryCount", temporary);
        m.put("distributeCount", distribute);
        m.put("messageCount", Store.COUNTS.containsKey("messageCount") ? Store.COUNTS.get("messageCount").applyAsInt(id) : 0);
        return Api.ok(m);
    }
}
