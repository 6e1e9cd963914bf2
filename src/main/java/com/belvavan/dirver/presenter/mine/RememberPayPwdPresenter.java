/*
 * Drives changing the payment password in two steps: judgePayPWD checks the old password, then
 * putPayPWD submits the old and new ones. Each step has its own Handler, so the replies to the
 * check and to the update are read by different rules, even though both use 101 for a SendNoResult
 * reply and 102 for a network failure. Both entry points show the loading circle, and every reply
 * hides it first. Passwords are passed to the model as received.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.RememberPayPwdModelAble;
import com.belvavan.dirver.model.mine.RememberPayPwdModel;
import com.belvavan.dirver.view.mine.RememberPayPwdActivityAble;

public class RememberPayPwdPresenter {
    private RememberPayPwdActivityAble rememberPayPwdActivityAble;
    private RememberPayPwdModelAble rememberPayPwdModelAble;

    public RememberPayPwdPresenter(RememberPayPwdActivityAble rememberPayPwdActivityAble) {
        this.rememberPayPwdActivityAble = rememberPayPwdActivityAble;
        rememberPayPwdModelAble = new RememberPayPwdModel();
    }

    /**
     * 验证原支付密码(MD5)
     */
    public void judgePayPWD(Context context, String personalid, String oldpwd) {
        rememberPayPwdActivityAble.showLoadingCircle();
        rememberPayPwdModelAble.judgePayPWD(context, personalid, oldpwd, judgeHandler);
    }

    /**
     * 修改支付密码(MD5)
     */
    public void putPayPWD(Context context, String personalid, String oldpwd, String newpwd) {
        rememberPayPwdActivityAble.showLoadingCircle();
        rememberPayPwdModelAble.putPayPWD(context, personalid, oldpwd, newpwd, putHandler);
    }

    /**
     * Handles the reply to the old-password check. It is created at construction, so it runs on
     * the constructing thread's Looper.
     */
    private Handler judgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rememberPayPwdActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Status "5" calls sendJudge, and "4" calls showOldJudge. Any other status
                    // shows the server's message. A 102 failure only shows a network toast, with
                    // no status branch.
                    switch (sendNoResult.getStatus()) {
                        case "5":
                            rememberPayPwdActivityAble.sendJudge();
                            break;
                        case "4":
                            rememberPayPwdActivityAble.showOldJudge();
                            break;
                        default:
                            rememberPayPwdActivityAble.showToast(sendNoResult.getMessage());
                            break;
                    }
                    break;
                case 102:
                    rememberPayPwdActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * Handles the reply to the update. The server message is shown for every 101 reply, success or
     * not, and only status "0" also calls startIntent. A network failure shows a fixed failure
     * toast instead of a server message.
     */
    private Handler putHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rememberPayPwdActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    rememberPayPwdActivityAble.showToast(sendNoResult.getMessage());
                    if (sendNoResult.getStatus().equals("0")) {
                        rememberPayPwdActivityAble.startIntent();
                    }
                    break;
                case 102:
                    rememberPayPwdActivityAble.showToast("修改失败");
                    break;
            }
        }
    };
}
