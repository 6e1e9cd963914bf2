/*
 * Sets a new payment password. postPayPwd first checks that the two entries match, then sends the
 * MD5 hex of the password, with retHandler, to the model. The handler hides the loading circle and
 * maps a 101 SendNoResult reply, or a 102 failure, to view calls.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.SettingPayPassWordModelAble;
import com.belvavan.dirver.model.mine.SettingPayPassWordModel;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.view.mine.SettingPayPassWordActivityAble;

public class SettingPayPassWordPresenter {
    private SettingPayPassWordActivityAble settingPayPassWordActivityAble;
    private SettingPayPassWordModelAble settingPayPassWordModelAble;

    public SettingPayPassWordPresenter(SettingPayPassWordActivityAble settingPayPassWordActivityAble) {
        this.settingPayPassWordActivityAble = settingPayPassWordActivityAble;
        settingPayPassWordModelAble = new SettingPayPassWordModel();
    }

    /**
     * 设置支付密码: 两次输入一致才提交
     */
    public void postPayPwd(Context context, String personalid, String pwd, String pwdAgain) {
        // This check runs before the loading circle is shown, so a mismatch such as "123456"
        // against "123465" only shows a toast and sends nothing. The comparison is made on the
        // plain text, before hashing.
        if (!pwd.equals(pwdAgain)) {
            settingPayPassWordActivityAble.showToast("两次输入的密码不一致");
            return;
        }
        settingPayPassWordActivityAble.showLoadingCircle();
        // Only the 32-character lowercase hash of pwd is sent. pwdAgain is used just for the
        // comparison above.
        settingPayPassWordModelAble.postPayPwd(context, personalid, EncryptionUtils.MD5(pwd), retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            settingPayPassWordActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    settingPayPassWordActivityAble.showToast(sendNoResult.getMessage());
                    // The server message is shown for every reply. Status "0" additionally calls
                    // startIntent.
                    if (sendNoResult.getStatus().equals("0")) {
                        settingPayPassWordActivityAble.startIntent();
                    }
                    break;
                case 102:
                    settingPayPassWordActivityAble.showToast("设置失败");
                    break;
            }
        }
    };
}
