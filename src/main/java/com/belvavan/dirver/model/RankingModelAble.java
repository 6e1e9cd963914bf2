/*
 * Fetches ranking data for a driver id through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface RankingModelAble {
    void getRanking(Context context, String driverId, Handler handler);
}
