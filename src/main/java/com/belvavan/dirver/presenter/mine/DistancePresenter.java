/*
 * Requests distance data between two address strings and reports it to a verification view. getId
 * hands start and stop to DistanceModel with retHandler. A what 101 reply counts as usable only if
 * the DistanceInfo is non-null, its status is the int 0 and its first element has a non-null
 * distance. Anything else calls sendEntityError, as what 102 does. No loading circle or toast is
 * used.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.DistanceInfo;
import com.belvavan.dirver.model.DistanceModelAble;
import com.belvavan.dirver.model.mine.DistanceModel;
import com.belvavan.dirver.view.VerificationActivityAble;

public class DistancePresenter {
    private VerificationActivityAble verificationActivityAble;
    private DistanceModelAble distanceModelAble;

    public DistancePresenter(VerificationActivityAble verificationActivityAble, Context context) {
        this.verificationActivityAble = verificationActivityAble;
        distanceModelAble = new DistanceModel();
    }

    /**
     * Built with the no-argument constructor, so replies run on the Looper of the thread that
     * created the presenter.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    DistanceInfo distanceInfo = (DistanceInfo) msg.obj;
                    // Each link is checked before the next is dereferenced, and && short-circuits,
                    // so a null or empty part leads to sendEntityError instead of an exception.
                    // Only element 0 is inspected.
                    if (distanceInfo != null && distanceInfo.getStatus() == 0 && distanceInfo.getResult() != null
                            && distanceInfo.getResult().getElements() != null
                            && !distanceInfo.getResult().getElements().isEmpty()
                            && distanceInfo.getResult().getElements().get(0).getDistance() != null) {
                        verificationActivityAble.sendEntity(distanceInfo);
                    } else {
                        verificationActivityAble.sendEntityError();
                    }
                    break;
                case 102:
                    verificationActivityAble.sendEntityError();
                    break;
            }
        }
    };

    /**
     * stop becomes the model's end argument; the result reaches the view only through retHandler.
     */
    public void getId(Context context, String start, String stop) {
        distanceModelAble.getAddress(context, start, stop, retHandler);
    }
}
