/*
 * Two-request password change. judgePWD sends the current password through ChangePassWordModel to
 * judgeHandler, which calls sendChangePWD on status "0" and showOldJudge otherwise. putPWD sends a
 * phone number and a new password, and putHandler toasts the server message and calls startIntent
 * on "0". Both requests show the loading circle, and both handlers hide it.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.ChangePassWordModelAble;
import com.belvavan.dirver.model.mine.ChangePassWordModel;
import com.belvavan.dirver.view.mine.ChangePassWordActivityAble;

public class ChangePassWordPresenter {
    private ChangePassWordActivityAble changePassWordActivityAble;
    private ChangePassWordModelAble changePassWordModelAble;

    public ChangePassWordPresenter(ChangePassWordActivityAble changePassWordActivityAble) {
        this.changePassWordActivityAble = changePassWordActivityAble;
        changePassWordModelAble = new ChangePassWordModel();
    }

    /** 验证原密码，通过后由页面提交新密码 */
    public void judgePWD(Context context, String personalid, String loginPwd) {
        changePassWordActivityAble.showLoadingCircle();
        changePassWordModelAble.judgePWD(context, personalid, loginPwd, judgeHandler);
    }

    public void putPWD(Context context, String phoneNumber, String password) {
        changePassWordActivityAble.showLoadingCircle();
        // Keyed by phone number, not by the person id used in judgePWD; nothing in the presenter
        // links the two calls, so their order is up to the view.
        changePassWordModelAble.putPWD(context, phoneNumber, password, putHandler);
    }

    private Handler judgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hiding the circle before the switch clears it for any what code, including ones the
            // switch ignores.
            changePassWordActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Any status other than "0" calls showOldJudge, and the server message is not
                    // shown in that case.
                    if (sendNoResult.getStatus().equals("0")) {
                        changePassWordActivityAble.sendChangePWD();
                    } else {
                        changePassWordActivityAble.showOldJudge();
                    }
                    break;
                case 102:
                    changePassWordActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    private Handler putHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            changePassWordActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // The server message is toasted before the status check, so it appears on both
                    // success and failure.
                    changePassWordActivityAble.showToast(sendNoResult.getMessage());
                    if (sendNoResult.getStatus().equals("0")) {
                        changePassWordActivityAble.startIntent();
                    }
                    break;
                case 102:
                    changePassWordActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };
}
