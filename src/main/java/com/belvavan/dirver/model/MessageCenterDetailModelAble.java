/*
 * setMessage sends a goods id, a type and a revoke id; setMessageState acts on one message id.
 * Both reply through their Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MessageCenterDetailModelAble {
    void setMessage(Context context, String goodsid, String type, String revokeid, Handler handler);
    void setMessageState(Context context, String messageid, Handler handler);
}
