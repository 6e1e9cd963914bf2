/*
 * Contract for posting a person's front and back identity card images, with the reply reported
 * through an xUtils callback.
 */
package com.belvavan.dirver.model.idcard;

import android.content.Context;

import org.xutils.common.Callback;

public interface CardModelAble {
    void uploadIdentityCard(Context context, String personid, String personType, String cardFront, String cardBack, Callback.CommonCallback callback);
}
