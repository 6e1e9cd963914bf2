/*
 * Lookup keyed by both a resume id and a recruiting id; the reply goes to the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ScheduleActivityModelAble {
    void getId(Context context, String resumeId, String recruitingId, final Handler handler);
}
