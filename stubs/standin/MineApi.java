// Stand-in for the app's backend server, which can't be had here: the driver's profile (info, address, avatar, phone,
// login password), certification (photos, request → under review) and the mileage, points and ranking (map D, E1-E2,
// E4-E5, E12-E18).
package standin;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the driver's profile, certification, points and mileage from Store's drivers and the
 * MILEAGE and POINTS maps. seed() refills those maps from Store's seed data whenever Store resets.
 * Each handler looks the driver up by a path group or a parameter and fails when no driver is
 * found. points() gives {0, 0} to a driver without an entry, so level() puts that driver in the
 * lowest band and ranked() places them after every driver with more points. Ranks are worked out
 * again on each call rather than stored.
 */
public final class MineApi {
    private MineApi() {
    }

    /** Mileage per driver: year → 12 monthly values (km). */
    public static final Map<String, Map<String, int[]>> MILEAGE = new HashMap<>();
    /** Points per driver: {total, today}. */
    public static final Map<String, int[]> POINTS = new HashMap<>();

    public static void register(StandInServer s) {
        Store.onReset("mine", MineApi::seed);
        s.on("GET", "/message/v1/mine/myinfomation/(\\w+)", MineApi::info);
        s.on("POST", "/message/v1/mine/updateAddress/(\\w+)", r -> {
            Store.Driver d = Store.byId(r.group(1));
            if (d == null) return Api.fail("用户不存在");
            if (empty(r.param("address"))) return Api.fail("地址不能为空");
            d.extra.put("address", r.param("address"));
            return Api.ok("修改成功");
        });
        s.on("POST", "/message/v1/mine/updateHeadPhoto", r -> {
            Store.Driver d = Store.byId(r.param("driverId"));
            if (d == null) return Api.fail("用户不存在");
            byte[] head = r.file("head");
            if (head == null || head.length == 0) return Api.fail("图片为空");
            d.extra.put("headPhoto", Files.put("upload/head/" + d.id + ".jpg", head));
            return Api.ok("上传成功");
        });
        s.on("POST", "/message/v1/mine/uploadImg/(\\w+)", MineApi::uploadImg);
        s.on("POST", "/message/v1/mine/authentication", MineApi::authentication);
        s.on("POST", "/message/v1/mine/myinfomation/verifyPassword/(\\w+)", r -> {
            Store.Driver d = Store.byId(r.group(1));
            return d != null && d.passwordMd5.equalsIgnoreCase(r.param("password")) ? Api.ok("密码正确") : Api.fail("密码错误");
        });
        s.on("PUT", "/message/v1/mine/myinformation/password", r -> {
            Store.Driver d = Store.byPhone(r.param("phoneNumber"));
            if (d == null) return Api.fail("该手机号未注册");
            if (empty(r.param("password"))) return Api.fail("密码不能为空");
            d.passwordMd5 = r.param("password").toLowerCase();
            return Api.ok("修改成功");
        });
        s.on("POST", "/message/v1/mine/updatePhoneNum/(\\w+)", r -> {
            Store.Driver d = Store.byId(r.group(1));
            String phone = r.param("newPhone");
            if (d == null) return Api.fail("用户不存在");
            if (empty(phone) || !phone.matches("1\\d{10}")) return Api.fail("手机号有误");
            if (Store.byPhone(phone) != null) return Api.fail("该手机号已注册");
            d.phoneNumber = phone;
            return Api.ok("修改成功");
        });
        s.on("GET", "/message/v1/home/driverInfo", MineApi::driverInfo);
        s.on("GET", "/message/v1/home/rankingPoints", MineApi::ranking);
        s.on("GET", "/message/v1/home/mileageRecord", MineApi::mileage);
    }

    private static void seed() {
        MILEAGE.clear();
        POINTS.clear();
        MILEAGE.putAll(Store.seed("mine.mileage", new TypeToken<Map<String, Map<String, int[]>>>() {}));
        POINTS.putAll(Store.seed("mine.points", new TypeToken<Map<String, int[]>>() {}));
        Store.seed("mine.address", new TypeToken<Map<String, String>>() {}).forEach((id, a) -> Store.byId(id).extra.put("address", a));
    }

    private static Object info(Req r) {
        Store.Driver d = Store.byId(r.group(1));
        if (d == null) return Api.fail("用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("realName", d.name);
        m.put("teleNum", d.phoneNumber);
        m.put("vipNum", d.vipNum);
        m.put("authStatus", d.state);
        m.put("headPhoto", d.extra.get("headPhoto"));
        m.put("level", level(points(d.id)[0]));
        m.put("address", d.extra.get("address"));
        m.put("messageSum", Store.COUNTS.containsKey("messageCount") ? Store.COUNTS.get("messageCount").applyAsInt(d.id) : 0);
        return Api.ok(m);
    }

    /** Photo types: "1" ID card (files "1" front, "2" back), "2" licence, "3" job card, "4" real photo. */
    private static Object uploadImg(Req r) {
        Store.Driver d = Store.byId(r.group(1));
        String type = r.param("type");
        if (d == null) return Api.fail("用户不存在");
        if (type == null || !type.matches("[1-4]") || r.file("1") == null || "1".equals(type) && r.file("2") == null) {
            return Api.fail("请添加照片");
        }
        String base = "upload/cert/" + d.id + "_" + type;
        d.extra.put("certPhoto" + type, Files.put(base + "_1.jpg", r.file("1")));
        if ("1".equals(type)) {
            Files.put(base + "_2.jpg", r.file("2"));
            d.extra.put("idCard", true);
        }
        return Api.ok("上传成功");
    }

    private static Object authentication(Req r) {
        Store.Driver d = Store.byId(r.param("driverId"));
        if (d == null) return Api.fail("用户不存在");
        for (String k : new String[]{"name", "idNum", "licenseType"}) if (empty(r.param(k))) return Api.fail("请完善认证信息");
        if (d.extra.get("certPhoto2") == null) return Api.fail("请上传驾驶证");
        Map<String, String> cert = new LinkedHashMap<>();
        for (String k : new String[]{"name", "idNum", "shi", "qu", "licenseType"}) cert.put(k, r.param(k));
        d.extra.put("certification", cert);
        d.state = "2";
        return Api.ok("提交成功，请等待审核");
    }

    private static Object driverInfo(Req r) {
        Store.Driver d = Store.byId(r.param("driverId"));
        if (d == null) return Api.fail("用户不存在");
        int total = 0;
        for (int[] months : MILEAGE.getOrDefault(d.id, Map.of()).values()) for (int v : months) total += v;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mileage", Map.of("totalmileage", total));
        m.put("integral", Map.of("mypoint", points(d.id)[0], "todaypoint", points(d.id)[1]));
        m.put("sort", rankOf(d.id));
        return Api.ok(m);
    }

    /** Every driver by points (most first); the caller's own record first. */
    private static Object ranking(Req r) {
        Store.Driver me = Store.byId(r.param("driverId"));
        if (me == null) return Api.fail("用户不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        List<Store.Driver> ranked = ranked();
        for (int i = 0; i < ranked.size(); i++) {
            Store.Driver d = ranked.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sort", i + 1);
            row.put("name", empty(d.name) ? d.phoneNumber : d.name);
            row.put("mypoint", points(d.id)[0]);
            if (d == me) list.add(0, row);
            else list.add(row);
        }
        return Api.ok(Map.of("rankingPoints", list));
    }

    /** Years newest first, each with the months that have mileage. */
    private static Object mileage(Req r) {
        if (Store.byId(r.param("driverId")) == null) return Api.fail("用户不存在");
        List<Map<String, Object>> years = new ArrayList<>();
        for (Map.Entry<String, int[]> y : MILEAGE.getOrDefault(r.param("driverId"), Map.of()).entrySet()) {
            List<Map<String, Object>> months = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < 12; i++) {
                if (y.getValue()[i] == 0) continue;
                months.add(Map.of("month", String.valueOf(i + 1), "monthTotalMileage", y.getValue()[i]));
                total += y.getValue()[i];
            }
            Map<String, Object> year = new LinkedHashMap<>();
            year.put("year", y.getKey());
            year.put("yearTotalMileage", total);
            year.put("month", months);
            years.add(0, year);
        }
        return Api.ok(years);
    }

    private static int[] points(String id) {
        return POINTS.getOrDefault(id, new int[2]);
    }

    private static List<Store.Driver> ranked() {
        List<Store.Driver> all = new ArrayList<>(Store.drivers);
        // List.sort is stable, so drivers with equal points keep the order of Store.drivers;
        // ranking and rankOf both use this order, so their numbers agree.
        all.sort(Comparator.comparingInt((Store.Driver d) -> -points(d.id)[0]));
        return all;
    }

    private static int rankOf(String id) {
        List<Store.Driver> all = ranked();
        for (int i = 0; i < all.size(); i++) if (all.get(i).id.equals(id)) return i + 1;
        return 0;
    }

    /** The level names the app shows, by points (the bands of NumberUtils.getLevel). */
    private static String level(int p) {
        return p <= 5000 ? "车手" : p <= 150000 ? "车侠" : p <= 300000 ? "车王" : p <= 600000 ? "车皇" : p <= 1200000 ? "车圣" : "车神";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
