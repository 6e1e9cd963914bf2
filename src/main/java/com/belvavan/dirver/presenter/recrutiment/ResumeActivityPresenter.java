/*
 * Requests a driver's ResumeActivityInfo through ResumeActivityModel and hands it to the resume
 * view when the reply status is "0". getIds only starts the request, with no loading indicator,
 * and the result arrives later on retHandler.
 */
package com.belvavan.dirver.presenter.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.ResumeActivityInfo;
import com.belvavan.dirver.model.ResumeActivityModelAble;
import com.belvavan.dirver.model.recrutiment.ResumeActivityModel;
import com.belvavan.dirver.view.recruitment.ResumeActivityAble;

public class ResumeActivityPresenter {
    private ResumeActivityAble resumeActivityAble;
    private ResumeActivityModelAble resumeActivityModelAble;
    private Context context;

    public ResumeActivityPresenter(ResumeActivityAble resumeActivityAble, Context context) {
        this.resumeActivityAble = resumeActivityAble;
        this.context = context;
        resumeActivityModelAble = new ResumeActivityModel();
    }

    /**
     * driverID is passed straight to the model along with retHandler for the reply.
     */
    public void getIds(Context context, String driverID) {
        resumeActivityModelAble.getId(context, driverID, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ResumeActivityInfo resumeActivityInfo = (ResumeActivityInfo) msg.obj;
                    // A non-zero status is dropped without an entity or a toast.
                    if (resumeActivityInfo.getStatus().equals("0")) {
                        resumeActivityAble.sendEntity(resumeActivityInfo);
                    }

                    break;
                // Code 102 reads no payload and only shows the network-error toast.
                case 102:
                    resumeActivityAble.showToast("网络错误");
                    break;
            }
        }
    };
}
