/*
 * Sends a name and password pair and reports the result through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ForgetSecondModelAble {
    void setLoad(Context context, String name, String pwd, final Handler handler);
}
