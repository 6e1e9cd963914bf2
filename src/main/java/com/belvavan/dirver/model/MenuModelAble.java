/*
 * getCoast fetches data for a person id and delivers it through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MenuModelAble {
    void getCoast(Context context, String personalid, Handler handler);
}
