package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

/**
 * Implementations answer asynchronously through the handler, not through a return value.
 */
public interface UpdateModelAble {
    /**
     * 获取更新信息
     * @param context
     * @param handler
     */
    void getUpdateModel(Context context, Handler handler);
}
