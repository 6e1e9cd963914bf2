/*
 * Implements PolicyModelAble by passing every argument unchanged to
 * PolicyActivityModel.getInformation, so it adds no request logic of its own.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

import com.belvavan.dirver.model.guarantee.PolicyActivityModel;
import com.belvavan.dirver.model.guarantee.PolicyModelAble;

/**
 * 历史保单：与当前保单同一接口，按状态查询
 */
public class PolicyModel implements PolicyModelAble {
    @Override
    public void getPolicy(Context context, String personalid, String stage, Handler handler) {
        // A new PolicyActivityModel is built on each call and not kept, and results reach the
        // caller only through the given handler.
        new PolicyActivityModel().getInformation(context, personalid, stage, handler);
    }
}
