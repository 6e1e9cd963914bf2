/*
 * First step of a phone change. judgePWD shows the loading circle and sends the person id and
 * password to ChangePhoneFirstModel, and retHandler receives the outcome. Status "0" moves the
 * view on through startIntent; any other status toasts the server message, and what 102 shows a
 * network-failure toast. The circle is hidden inside each handled case.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.ChangePhoneFirstModelAble;
import com.belvavan.dirver.model.mine.ChangePhoneFirstModel;
import com.belvavan.dirver.view.mine.ChangePhoneFirstActivityAble;

public class ChangePhoneFirstPresenter {
    private ChangePhoneFirstActivityAble changePhoneFirstActivityAble;
    private ChangePhoneFirstModelAble changePhoneFirstModelAble;

    public ChangePhoneFirstPresenter(ChangePhoneFirstActivityAble changePhoneFirstActivityAble) {
        this.changePhoneFirstActivityAble = changePhoneFirstActivityAble;
        changePhoneFirstModelAble = new ChangePhoneFirstModel();
    }

    /**
     * Only what 101 and 102 are handled; any other code leaves the loading circle visible.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    changePhoneFirstActivityAble.hideLoadingCircle();
                    // obj must be a SendNoResult with a non-null status. The message is toasted
                    // only on failure, whereas the second step always toasts it.
                    if (sendNoResult.getStatus().equals("0")) {
                        changePhoneFirstActivityAble.startIntent();
                    } else {
                        changePhoneFirstActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    changePhoneFirstActivityAble.hideLoadingCircle();
                    changePhoneFirstActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * Field initializers run before any method can be called, so retHandler is ready here even
     * though it is declared above.
     */
    public void judgePWD(Context context, String personalid, String pwd) {
        changePhoneFirstActivityAble.showLoadingCircle();
        changePhoneFirstModelAble.judgePWD(context, personalid, pwd, retHandler);
    }
}
