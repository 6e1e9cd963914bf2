/*
 * Sets a new phone number for a person id; ChangePhoneSecondPresenter reads the reply as a
 * SendNoResult.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ChangePhoneSecondModelAble {
    void setPhoneNumber(Context context, String personalid, String phone, Handler handler);
}
