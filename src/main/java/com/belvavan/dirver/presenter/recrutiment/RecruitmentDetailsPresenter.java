/*
 * Sends a recruiting id and a resume id through RecruitmentDetailsModel and reports the outcome on
 * the details view. getIds shows the loading circle before the call, and retHandler, which
 * receives the model's reply, hides it in both handled branches. Only a status "0" reply moves the
 * view on through startIntent.
 */
package com.belvavan.dirver.presenter.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.MySendInfo;
import com.belvavan.dirver.model.RecruitmentDetailsModelAble;
import com.belvavan.dirver.model.recrutiment.RecruitmentDetailsModel;
import com.belvavan.dirver.view.recruitment.RecruitmentDetailsActivityAble;

public class RecruitmentDetailsPresenter {
    private RecruitmentDetailsActivityAble recruitmentDetailsActivityAble;
    private RecruitmentDetailsModelAble recruitmentDetailsModelAble;

    public RecruitmentDetailsPresenter(RecruitmentDetailsActivityAble recruitmentDetailsActivityAble) {
        this.recruitmentDetailsActivityAble = recruitmentDetailsActivityAble;
        // The empty anonymous subclass overrides nothing, so it acts exactly as
        // RecruitmentDetailsModel.
        recruitmentDetailsModelAble = new RecruitmentDetailsModel() {
        };
    }

    public void getIds(Context context, String recruitingid, String resumeid) {
        recruitmentDetailsActivityAble.showLoadingCircle();
        recruitmentDetailsModelAble.getId(context, recruitingid, resumeid, retHandler);
    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the presenter, and replies are handled on that thread.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    final MySendInfo mySendInfo = (MySendInfo) msg.obj;
                    if (mySendInfo.getStatus().equals("0")) {
                        recruitmentDetailsActivityAble.showToast("投递成功");
                        recruitmentDetailsActivityAble.startIntent();
                    } else {
                        // On a non-zero status the server's own message becomes the toast text,
                        // and the view stays where it is.
                        recruitmentDetailsActivityAble.showToast(mySendInfo.getMessage());
                    }
                    recruitmentDetailsActivityAble.hideLoadingCircle();

                    break;
                case 102:
                    recruitmentDetailsActivityAble.showToast("网络错误");
                    recruitmentDetailsActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
