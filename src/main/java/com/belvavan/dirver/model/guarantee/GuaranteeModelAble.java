/*
 * Contract for fetching insurance information; results arrive through the supplied Handler.
 */
package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;

public interface GuaranteeModelAble {
    /**
     * 获取保险信息
     * @param context
     * @param handler
     */
    void sendGuaranteeWeb(Context context, Handler handler);
}
