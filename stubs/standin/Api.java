// Stand-in for the app's backend server, which can't be had here: the {status, message, result} reply shape.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Api {
    private Api() {
    }

    public static Map<String, Object> reply(String status, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        if (result != null) m.put("result", result);
        return m;
    }

    public static Map<String, Object> ok(Object result) {
        return reply("0", "成功", result);
    }

    public static Map<String, Object> ok(String message) {
        return reply("0", message, null);
    }

    public static Map<String, Object> fail(String message) {
        return reply("1", message, null);
    }
}
