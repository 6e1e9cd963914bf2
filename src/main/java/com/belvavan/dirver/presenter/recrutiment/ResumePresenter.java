/*
 * Sends a driver's resume fields through ResumeModel and, on a status "0" reply, stores the
 * returned id in preferences before moving the view on. getIds forwards fifteen string values plus
 * retHandler to the model in one call, and the model later posts a message whose what code selects
 * the branch.
 */
package com.belvavan.dirver.presenter.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvavan.dirver.entity.ResumeInfo;
import com.belvavan.dirver.model.ResumeModeAble;
import com.belvavan.dirver.model.recrutiment.ResumeModel;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.recruitment.ResumeActivityAble;

public class ResumePresenter {
    private ResumeActivityAble resumeActivityAble;
    private ResumeModeAble resumeModelAble;
    private Context context;

    public ResumePresenter(ResumeActivityAble resumeActivityAble, Context context) {
        this.resumeActivityAble = resumeActivityAble;
        this.context = context;
        resumeModelAble = new ResumeModel() {
        };
    }

    public void getIds(Context context, String driverID, String name, String age, String workYears, String starting,
                       String stopping, String truckType, String experience, String phoneNumber, String drivingLicenseType,
                       String expectCity, String salaryExpectation, String certificate, String status, String address) {

        // The argument order must match the model's getId signature; every value is a String, so a
        // swap would still compile.
        resumeModelAble.getId(context, driverID, name, age, workYears, starting, stopping, truckType, experience,
                phoneNumber, drivingLicenseType, expectCity, salaryExpectation, certificate, status, address, retHandler);

    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ResumeInfo resumeInfo = (ResumeInfo) msg.obj;
                    if (resumeInfo.getStatus().equals("0")) {
                        // The id is saved under the "resume" key only when non-empty, so a reply
                        // with an empty id leaves the stored value untouched.
                        if (!TextUtils.isEmpty(resumeInfo.getResult().getId())) {
                            SpUtils.setResumeID(context, "resume", resumeInfo.getResult().getId());
                        }
                        resumeActivityAble.showToast("保存成功");
                        resumeActivityAble.startIntent();
                    } else {
                        // Other statuses toast the server's message and do not call startIntent.
                        resumeActivityAble.showToast(resumeInfo.getMessage());
                    }

                    break;
                case 102:
                    resumeActivityAble.showToast("网络错误");
                    break;
            }
        }
    };
}
