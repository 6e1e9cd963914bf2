/*
 * Contract for fetching policies by user id and stage through a Handler.
 */
package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;

public interface PolicyModelAble {
    void getPolicy(Context context, String personalid, String stage, Handler handler);
}
