/*
 * Lookup that combines driver id, recruit id, driver name and driver phone, answered through the
 * Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ReferrerDriverDetailsActivityModelAble {
    void getId(Context context, String driverID, String recruitId, String driverName, String driverPhone, final Handler handler);
}
