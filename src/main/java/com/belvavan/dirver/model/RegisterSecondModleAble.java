/*
 * Second registration step with name, password, referrer number, city and district; the result is
 * posted to the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface RegisterSecondModleAble {
    void getName(Context context, String name, String pwd, String referrerNumber, String city, String district, final Handler handler);
}
