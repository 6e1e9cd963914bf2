package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;

/**
 * Answers through the handler; personalid reaches the server as driverid.
 */
public interface GuaranteeMessageModelAble {
    /**
     * 获取保险消息
     * @param context
     * @param personalid 用户id
     * @param handler
     */
    void getMessage(Context context,String personalid,Handler handler);
}
