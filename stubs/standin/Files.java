// Stand-in for the app's backend server, which can't be had here: uploaded files kept in memory, served by path.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Files {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private Files() {
    }

    /** Stores bytes under a path such as "upload/head/1.jpg"; the app loads it from server_path + path. */
    public static String put(String path, byte[] bytes) {
        FILES.put(norm(path), bytes);
        return path;
    }

    public static byte[] get(String path) {
        return FILES.get(norm(path));
    }

    static void clear() {
        FILES.clear();
    }

    static Raw serve(String path) {
        byte[] b = get(path);
        if (b == null) return null;
        String p = path.toLowerCase();
        String type = p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return Raw.bytes(type, b);
    }

    static String norm(String p) {
        return ("/" + p).replaceAll("/+", "/");
    }
}
