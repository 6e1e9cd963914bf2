/*
 * Uploads a new profile picture for a user. upPhoto shows the loading circle and passes
 * personalid, vipNum, the image path and retHandler to SettingPortraitModel. The handler, bound to
 * the constructing thread's Looper, hides the loading circle and reacts to the model's reply.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.SettingPortraitModelAble;
import com.belvavan.dirver.model.mine.SettingPortraitModel;
import com.belvavan.dirver.view.mine.SettingPortraitActivityAble;

public class SettingPortraitPresenter {
    private SettingPortraitActivityAble settingPortraitActivityAble;
    private SettingPortraitModelAble settingPortraitModelAble;

    public SettingPortraitPresenter(SettingPortraitActivityAble settingPortraitActivityAble) {
        this.settingPortraitActivityAble = settingPortraitActivityAble;
        settingPortraitModelAble = new SettingPortraitModel();
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    settingPortraitActivityAble.hideLoadingCircle();
                    // Status "0" calls startIntent and shows no toast. Any other status shows the
                    // server's message. A 102 network failure shows a fixed toast instead.
                    if (sendNoResult.getStatus().equals("0")) {
                        settingPortraitActivityAble.startIntent();
                    } else {
                        settingPortraitActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    settingPortraitActivityAble.hideLoadingCircle();
                    settingPortraitActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    public void upPhoto(Context context, String personalid, String vipNum, String path) {
        settingPortraitActivityAble.showLoadingCircle();
        settingPortraitModelAble.upPhoto(context, personalid, vipNum, path, retHandler);
    }
}
