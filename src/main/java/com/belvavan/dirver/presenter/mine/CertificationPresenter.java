/*
 * Submits driver certification data. postCertification forwards all eleven strings and retHandler
 * to CertificationModel. The reply is read as a SendNoResult: status "0" moves the view on through
 * sendStart, any other status toasts the server message, and what 102 shows a network error toast.
 * Each handled branch hides the loading circle.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.CertificationModelAble;
import com.belvavan.dirver.model.mine.CertificationModel;
import com.belvavan.dirver.view.mine.CertificationActivityAble;

public class CertificationPresenter {
    private CertificationActivityAble certificationActivityAble;
    private CertificationModelAble certificationModelAble;

    public CertificationPresenter(CertificationActivityAble certificationActivityAble) {
        this.certificationActivityAble = certificationActivityAble;
        certificationModelAble = new CertificationModel();
    }

    /**
     * Built with the no-argument constructor, so it is tied to the Looper of the thread that
     * constructs the presenter.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    certificationActivityAble.hideLoadingCircle();
                    // obj must be a SendNoResult with a non-null status; the server message is
                    // shown only when the status is not "0".
                    if (sendNoResult.getStatus().equals("0")) {
                        certificationActivityAble.sendStart();
                    } else {
                        certificationActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    certificationActivityAble.hideLoadingCircle();
                    certificationActivityAble.showToast("网络错误");
                    break;
            }
        }
    };

    /**
     * There is no showLoadingCircle call here even though retHandler hides the circle, so any
     * indicator must be shown by the caller beforehand. Argument order must match the interface
     * exactly, since all eleven values are Strings.
     */
    public void postCertification(Context context, String name, String idNumber, String shi, String qu, String driverid, String idcardp, String idcardc, String license, String jobcard, String realphoto, String licenseType) {
        certificationModelAble.postCertification(context, name, idNumber, shi, qu, driverid, idcardp, idcardc, license, jobcard, realphoto, licenseType, retHandler);
    }
}
