// Stand-in for android.support.v4.content.ContextCompat of the support library (>= 23), which support-v4 r7 lacks
// and no registry serves with the old package name: only checkSelfPermission, which the app calls.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Null permission not rejected, unlike the support library, which throws.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
