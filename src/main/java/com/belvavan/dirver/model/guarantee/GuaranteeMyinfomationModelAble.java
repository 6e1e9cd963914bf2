package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;

/**
 * Answers asynchronously through the handler, keyed by what.
 */
public interface GuaranteeMyinfomationModelAble {
    /**
     * 我的信息获取
     * @param context
     * @param personalid 用户id
     * @param handler
     */
    void getInformation(Context context, String personalid, final Handler handler);
}
