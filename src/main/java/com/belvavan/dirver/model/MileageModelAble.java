/*
 * Fetches mileage data for a driver id and answers through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MileageModelAble {
    void getMileage(Context context, String driverId, Handler handler);
}
