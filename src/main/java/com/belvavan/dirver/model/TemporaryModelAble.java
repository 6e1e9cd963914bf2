/*
 * Paged lookup for a person id with a string page number, answered through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface TemporaryModelAble {
    void getId(Context context, String personalid, String page, final Handler handler);
}
