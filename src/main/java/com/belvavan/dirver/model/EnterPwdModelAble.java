/*
 * Checks an old password for a person id and answers through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface EnterPwdModelAble {
    void judgePWD(Context context, String personalid, String oldpwd, Handler handler);
}
