/*
 * Posts an order id together with a state string; the reply arrives on the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MyOrderPayModelAble {
    void postOrderMoney(Context context, String oid, String state, Handler handler);
}
