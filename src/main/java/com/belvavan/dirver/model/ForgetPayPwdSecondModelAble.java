/*
 * Sets a new payment password for a person id; the outcome arrives on the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ForgetPayPwdSecondModelAble {
    void putChangePayPWD(Context context, String personalid, String newpwd, Handler handler);
}
