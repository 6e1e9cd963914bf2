/*
 * Two Handler-based calls: judgePWD checks a login password for a person id, and putPWD sends a
 * password keyed by phone number.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ChangePassWordModelAble {
    void judgePWD(Context context, String personalid, String loginPwd, Handler handler);
    void putPWD(Context context, String phoneNumber, String password, Handler handler);
}
