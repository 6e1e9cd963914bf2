/*
 * Fetches mileage data for a person and passes it to the view, with a spinner shown while the
 * request is out.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.MileageEntity;
import com.belvavan.dirver.model.MileageModelAble;
import com.belvavan.dirver.model.mine.MileageModel;
import com.belvavan.dirver.view.mine.MileageActivityAble;

public class MileagePresenter {
    private MileageActivityAble mileageActivityAble;
    private MileageModelAble mileageModelAble;

    public MileagePresenter(MileageActivityAble mileageActivityAble) {
        this.mileageActivityAble = mileageActivityAble;
        mileageModelAble = new MileageModel();
    }

    /**
     * Status "0" sends the MileageEntity to the view. A non-zero status and a 102 failure both
     * call sendEntityError without a toast, so any message is up to the view. The spinner is
     * hidden in either case.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    MileageEntity mileageEntity = (MileageEntity) msg.obj;
                    if (mileageEntity.getStatus().equals("0")) {
                        mileageActivityAble.sendEntity(mileageEntity);
                    } else {
                        mileageActivityAble.sendEntityError();
                    }
                    mileageActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    mileageActivityAble.hideLoadingCircle();
                    mileageActivityAble.sendEntityError();
                    break;
            }
        }
    };

    public void getMileage(Context context, String personalid) {
        mileageActivityAble.showLoadingCircle();
        // The reply reaches retHandler on the thread that created this presenter.
        mileageModelAble.getMileage(context, personalid, retHandler);
    }
}
