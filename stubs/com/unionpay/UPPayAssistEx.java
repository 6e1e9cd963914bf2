// Stand-in for the UnionPay UPPayAssistEx, which no registry serves: no payment is made; the calling activity
// gets onActivityResult (request 10) with extra pay_result "cancel" posted on the main looper, unless a test's own
// call setNextPayResultForTest("success"/"fail"/"cancel") set the answer of the next payment.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static String nextResult;

    /** Test hook: pay_result of the next startPay call only. */
    public static void setNextPayResultForTest(String payResult) {
        nextResult = payResult;
    }

    public static int startPay(final Context context, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent().putExtra("pay_result", nextResult != null ? nextResult : "cancel")
                .putExtra("result_data", "");
        nextResult = null;
        if (context instanceof Activity) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                        m.setAccessible(true);
                        m.invoke(context, 10, Activity.RESULT_OK, data);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
        return 0;
    }
}
