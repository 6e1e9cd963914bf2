/*
 * Declares a payment call whose outcome is reported through the given Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MyOrderDetailModelAble {
    void getPayM(Context context, String personalid, String money, String operationType, String paymentType, Handler handler);
}
