/*
 * Paged task-demand lookup for an id, with page number and page size as strings.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MyTaskActivityModelAble {
    void getMyTasksDemand(Context context, String id, String pageNo, String pageCount, Handler handler);
}
