// Stand-in for the Alipay SDK's PayTask, which no registry serves: payV2 answers unpaid (resultStatus "6001",
// user cancelled) unless a test's own call setNextResultStatusForTest(..) set the status of the next payment.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the resultStatus of the next payV2 call only (e.g. "9000" paid). */
    public static synchronized void setNextResultStatusForTest(String resultStatus) {
        nextStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus != null ? nextStatus : "6001";
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
