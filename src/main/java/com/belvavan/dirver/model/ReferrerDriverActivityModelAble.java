/*
 * Lookup by recruitment id; the result is reported through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ReferrerDriverActivityModelAble {
    void getId(Context context, String recruitmentid, final Handler handler);
}
