/*
 * Asks whether a payment password is set for a person id; BankPresenter branches on status "2" or
 * "3".
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface PayPassWordModelAble {
    void judgePayPWD(Context context, String personalid, Handler handler);
}
