/*
 * Looks up distance data between a start and an end string; DistancePresenter expects a
 * DistanceInfo.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface DistanceModelAble {
    void getAddress(Context context, String start, String end, final Handler handler);
}
