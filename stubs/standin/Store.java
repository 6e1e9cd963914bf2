// Stand-in for the app's backend server, which can't be had here: its data, kept in memory and re-seeded by reset()
// from the data file seed.json (next to this class on the classpath).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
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
        /** The JPush alias (registration id) that the driver's last login sent. */
        public String alias;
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
    /** Reads transient fields too (the areas keep some fields out of their replies that way); whole numbers as Long. */
    private static final Gson SEED_GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC)
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final JsonElement SEED = JsonParser.parseReader(
            new InputStreamReader(Objects.requireNonNull(Store.class.getResourceAsStream("seed.json"), "seed.json"), StandardCharsets.UTF_8));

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
        for (Map<String, String> d : seed("drivers", new TypeToken<List<Map<String, String>>>() {})) {
            drivers.add(new Driver(d.get("id"), d.get("phoneNumber"), md5(d.get("password")), d.get("vipNum"), d.get("state"),
                    d.get("ownerid"), d.get("name")));
        }
        for (Runnable r : RESET_HOOKS.values()) r.run();
    }

    /** A fresh copy of a section of seed.json ("area" or "area.part"), read as `type`. */
    static <T> T seed(String section, TypeToken<T> type) {
        JsonElement e = SEED;
        for (String k : section.split("\\.")) e = e.getAsJsonObject().get(k);
        return SEED_GSON.fromJson(e, type.getType());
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
