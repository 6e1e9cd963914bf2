/*
 * getUnionOrder requests an order from an amount, an order id and a time; setTopUp sends a top-up
 * amount for a person id. Both reply through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface TopUpModelAble {
    void getUnionOrder(Context context, String txnAmt, String orderId, String txnTime, final Handler handler);
    void setTopUp(Context context, String personalid, String money, final Handler handler);
}
