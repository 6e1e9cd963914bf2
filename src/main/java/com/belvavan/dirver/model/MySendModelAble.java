/*
 * Paged lookup by id with a string page number; the result is delivered through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MySendModelAble {
    void getId(Context context, String id, String page, final Handler handler);
}
