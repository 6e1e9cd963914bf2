/*
 * Loads resume data for a driver id through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ResumeActivityModelAble {
    void getId(Context context, String driverID, final Handler handler);
}
