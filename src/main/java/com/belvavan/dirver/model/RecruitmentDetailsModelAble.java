/*
 * Looks up one recruitment by recruiting id plus a second id; the reply goes to the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface RecruitmentDetailsModelAble {
    void getId(Context context, String recruitingid, String id, final Handler handler);
}
