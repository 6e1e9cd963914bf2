/*
 * Contract for loading a user's policies by state, answered through a Handler.
 */
package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;

public interface PolicyActivityModelAble {
    void getInformation(Context context, String personalid, String state, final Handler handler);
}
