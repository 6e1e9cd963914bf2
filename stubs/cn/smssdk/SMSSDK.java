// Stand-in for MobTech's SMSSDK (2.x API), which no registry serves: "sending" makes a random 4-digit code kept
// per phone (read back with the test hook lastCode(phone), as if received on the phone); submitting that code
// completes, any other code fails with a JSON message {"status":468,"detail":...}. Events reach the registered
// handlers on a worker thread, as the real SDK's do.
package cn.smssdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SMSSDK {

    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();

    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", new Random().nextInt(10000));
        synchronized (SMSSDK.class) {
            codes.put(country + phone, code);
        }
        fire(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String kept;
        synchronized (SMSSDK.class) {
            kept = codes.get(country + phone);
        }
        if (kept != null && kept.equals(code)) {
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, new HashMap<String, Object>());
        } else {
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    /** Test hook: the last code "sent" to this phone (country "86"), or null. */
    public static synchronized String lastCode(String phone) {
        return codes.get("86" + phone);
    }

    private static void fire(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<>(handlers);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, result, data);
                }
            }
        }).start();
    }
}
