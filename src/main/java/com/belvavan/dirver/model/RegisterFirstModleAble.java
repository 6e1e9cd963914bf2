/*
 * First registration step: sends a phone number and replies through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface RegisterFirstModleAble {
    void getPhone(Context context, String phoneNum, final Handler handler);
}
