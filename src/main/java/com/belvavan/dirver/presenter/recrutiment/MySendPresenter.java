/*
 * Fetches a page of MySendInfo for a driver through MySendModel and passes the reply to the
 * recruitment view. getIds shows the loading circle and gives retHandler to the model, which
 * answers later by posting a message whose what code picks the branch; both handled codes hide the
 * circle again.
 */
package com.belvavan.dirver.presenter.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.MySendInfo;
import com.belvavan.dirver.model.MySendModelAble;
import com.belvavan.dirver.model.recrutiment.MySendModel;
import com.belvavan.dirver.view.recruitment.RecruitmentActivityAble;

public class MySendPresenter {
    private RecruitmentActivityAble recruitmentActivityAble;
    private MySendModelAble mySendModelAble;

    public MySendPresenter(RecruitmentActivityAble recruitmentActivityAble) {
        this.recruitmentActivityAble = recruitmentActivityAble;
        mySendModelAble = new MySendModel();
    }

    public void getIds(Context context, String driverID, String pageCount) {
        recruitmentActivityAble.showLoadingCircle();
        mySendModelAble.getId(context, driverID, pageCount, retHandler);
    }

    /**
     * Message codes other than 101 and 102 are ignored by the switch.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    final MySendInfo mySendInfo = (MySendInfo) msg.obj;
                    // Only status "0" delivers the entity to the view; any other status, for
                    // example "1", calls showMyZhaoPinNo instead.
                    if (mySendInfo.getStatus().equals("0")) {
                        recruitmentActivityAble.sendJobInfoEntity(mySendInfo);
                    } else {
                        recruitmentActivityAble.showMyZhaoPinNo();
                    }
                    recruitmentActivityAble.hideLoadingCircle();

                    break;
                // Code 102 reads no payload: it shows the empty state, a fixed network-error
                // toast, hides the circle, then calls sendEntityError.
                case 102:
                    recruitmentActivityAble.showMyZhaoPinNo();
                    recruitmentActivityAble.showToast("网络错误");
                    recruitmentActivityAble.hideLoadingCircle();
                    recruitmentActivityAble.sendEntityError();
                    break;
            }
        }
    };
}
