/*
 * Paged recruitment list, keyed only by a string page number.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface RecrutimentModelAble {
    void getId(Context context, String page, final Handler handler);
}
