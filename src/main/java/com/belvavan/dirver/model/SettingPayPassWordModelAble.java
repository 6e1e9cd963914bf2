/*
 * Sets the payment password for a person id; the reply arrives on the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface SettingPayPassWordModelAble {
    void postPayPwd(Context context, String personalid, String paypwd, final Handler handler);
}
