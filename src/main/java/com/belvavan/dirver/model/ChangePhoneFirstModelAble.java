/*
 * Password check for a person id; the reply comes back on the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ChangePhoneFirstModelAble {
    void judgePWD(Context context, String personalid, String pwd, Handler handler);
}
