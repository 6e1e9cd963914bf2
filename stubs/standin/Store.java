// Stand-in for the app's backend server, which can't be had here: its data, kept in memory and re-seeded by reset().
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.ToIntFunction;

/** All access goes through the Store.class lock (the server holds it while a handler runs). */
public final class Store {
    public static final class Driver {
        public String id, phoneNumber, passwordMd5, token, vipNum, state, ownerid, name;
        /** Free per-driver data for other areas (e.g. "headPhoto", "referrerNumber", "shi", "qu"). */
        public final Map<String, Object> extra = new HashMap<>();

        public Driver(String id, String phoneNumber, String passwordMd5, String vipNum, String state, String ownerid, String name) {
            this.id = id;
            this.phoneNumber = phoneNumber;
            this.passwordMd5 = passwordMd5;
            this.vipNum = vipNum;
            this.state = state;
            this.ownerid = ownerid;
            this.name = name;
        }
    }

    public static final List<Driver> drivers = new ArrayList<>();
    /** Per-driver counters that areas register by name (e.g. "messageCount"), read by the count endpoint. */
    public static final Map<String, ToIntFunction<String>> COUNTS = new HashMap<>();
    private static final Map<String, Runnable> RESET_HOOKS = new LinkedHashMap<>();
    private static int next;

    private Store() {
    }

    /** An area's own data: the hook clears and re-seeds it; it runs on every reset() (also at server start). */
    public static synchronized void onReset(String area, Runnable hook) {
        RESET_HOOKS.put(area, hook);
    }

    public static synchronized void reset() {
        drivers.clear();
        Files.clear();
        next = 100;
        drivers.add(new Driver("1", "13800000001", md5("123456"), "VIP0001", "1", "1", "张三"));
        drivers.add(new Driver("2", "13800000002", md5("123456"), "VIP0002", "0", "", ""));
        for (Runnable r : RESET_HOOKS.values()) r.run();
    }

    /** A fresh id, unique across all records. */
    public static synchronized String nextId() {
        return String.valueOf(next++);
    }

    public static synchronized Driver byId(String id) {
        for (Driver d : drivers) if (Objects.equals(d.id, id)) return d;
        return null;
    }

    public static synchronized Driver byPhone(String phone) {
        for (Driver d : drivers) if (Objects.equals(d.phoneNumber, phone)) return d;
        return null;
    }

    public static synchronized Driver byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Driver d : drivers) if (token.equals(d.token)) return d;
        return null;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** MD5 as 32 lowercase hex digits, the form the app sends its passwords in. */
    public static String md5(String s) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
