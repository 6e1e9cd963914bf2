/*
 * judgePayPWD checks the old payment password, and putPayPWD sends the old and new passwords
 * together, so the old value is needed for both calls.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface RememberPayPwdModelAble {
    void judgePayPWD(Context context, String personalid, String oldpwd, final Handler handler);
    void putPayPWD(Context context, String personalid, String oldpwd, String newpwd, final Handler handler);
}
