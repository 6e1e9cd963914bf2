/*
 * Contract for fetching update data; the outcome comes back through the given Handler, not as a
 * return value.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface AboutUsModelAble {
    void getUpdate(Context context, Handler handler);
}
