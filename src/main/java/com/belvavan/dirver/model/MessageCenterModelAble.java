/*
 * Paged message list for an id, with page number and page count passed as strings.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MessageCenterModelAble {
    void getMessage(Context context, String id, String pageNo, String pageCont, Handler handler);
}
