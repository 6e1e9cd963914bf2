/*
 * Fetches ScheduleActivityInfo for a resume id and a recruiting id through ScheduleActivityModel
 * and shows it on the schedule view. getIds shows the loading circle and passes retHandler; the
 * model's later reply is delivered only for status "0", and both handled codes hide the circle.
 */
package com.belvavan.dirver.presenter.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.ScheduleActivityInfo;
import com.belvavan.dirver.model.ScheduleActivityModelAble;
import com.belvavan.dirver.model.recrutiment.ScheduleActivityModel;
import com.belvavan.dirver.view.recruitment.ScheduleActivityAble;

public class ScheduleActivityPresenter {
    private ScheduleActivityAble scheduleActivityAble;
    private ScheduleActivityModelAble scheduleActivityModelAble;
    private Context context;

    public ScheduleActivityPresenter(ScheduleActivityAble scheduleActivityAble, Context context) {
        this.scheduleActivityAble = scheduleActivityAble;
        this.context = context;
        // The empty anonymous subclass overrides nothing, so it acts as ScheduleActivityModel.
        scheduleActivityModelAble = new ScheduleActivityModel() {
        };
    }

    public void getIds(Context context, String resumeID, String recruitingID) {
        scheduleActivityAble.showLoadingCircle();
        scheduleActivityModelAble.getId(context, resumeID, recruitingID, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ScheduleActivityInfo scheduleActivityInfo = (ScheduleActivityInfo) msg.obj;
                    // Any non-zero status, for example "1", skips delivery without a toast; the
                    // circle is still hidden below.
                    if (scheduleActivityInfo.getStatus().equals("0")) {
                        scheduleActivityAble.sendEntity(scheduleActivityInfo);
                    }
                    scheduleActivityAble.hideLoadingCircle();

                    break;
                // Code 102 reads no payload; it toasts the network error before hiding the circle.
                case 102:
                    scheduleActivityAble.showToast("网络错误");
                    scheduleActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
