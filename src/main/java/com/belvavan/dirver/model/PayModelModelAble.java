/*
 * Declares two asynchronous calls, a union order request and a top-up, each answering through a
 * Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface PayModelModelAble {
    void getUnionOrder(Context context, String txnAmt, String orderId, String txnTime, Handler handler);
    void setTopUp(Context context, String personalid, String moeny, Handler handler);
}
