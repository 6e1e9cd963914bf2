/*
 * Contract for querying a person's identity card review state, with the reply delivered to an
 * xUtils callback.
 */
package com.belvavan.dirver.model.idcard;

import android.content.Context;

import org.xutils.common.Callback;

public interface CheckIdCardStateModelAble {
    void queryIdentityCard(Context context, String personnalId, String personnalType, Callback.CommonCallback callback);
}
