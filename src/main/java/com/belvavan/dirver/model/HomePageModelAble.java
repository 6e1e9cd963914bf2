/*
 * Three independent Handler-based fetches: images, then resources and tasks, each for a person id.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface HomePageModelAble {
    void getImageLoad(Context context, Handler handler);
    void getResources(Context context, String personalid, Handler handler);
    void getTask(Context context, String personalid, Handler handler);
}
