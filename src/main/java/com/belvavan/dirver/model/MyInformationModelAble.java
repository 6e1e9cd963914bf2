/*
 * Sends the address string st for an id and reports through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MyInformationModelAble {
    void setAddress(Context context, String id, String st, Handler handler);
}
