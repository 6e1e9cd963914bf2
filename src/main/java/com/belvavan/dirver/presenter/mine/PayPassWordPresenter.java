/*
 * Asks the model whether the user already has a payment password, then tells the view which flow
 * to open. judgePayPWD shows the loading circle and passes retHandler to the model. The reply
 * comes back as a Message whose what is 101 with a SendNoResult, or 102 on a network failure.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.PayPassWordModelAble;
import com.belvavan.dirver.model.mine.PayPassWordModel;
import com.belvavan.dirver.view.mine.PayPassWordActivityAble;

public class PayPassWordPresenter {
    private PayPassWordActivityAble payPassWordActivityAble;
    private PayPassWordModelAble payPassWordModelAble;

    public PayPassWordPresenter(PayPassWordActivityAble payPassWordActivityAble) {
        this.payPassWordActivityAble = payPassWordActivityAble;
        payPassWordModelAble = new PayPassWordModel();
    }

    /**
     * 判断是否设置了支付密码
     */
    public void judgePayPWD(Context context, String personalid) {
        payPassWordActivityAble.showLoadingCircle();
        payPassWordModelAble.judgePayPWD(context, personalid, retHandler);
    }

    /**
     * The handler is created while the presenter is constructed, so the no-argument Handler
     * attaches to the Looper of the constructing thread, and the view calls below run on that
     * thread. The loading circle is hidden first for every message.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            payPassWordActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Status "3" opens the set-password flow and "2" opens the change-password
                    // flow. Any other status does nothing beyond hiding the loading circle.
                    switch (sendNoResult.getStatus()) {
                        case "3":
                            payPassWordActivityAble.setSetPayPwdAcc();
                            break;
                        case "2":
                            payPassWordActivityAble.setChangePayPwdAcc();
                            break;
                    }
                    break;
                case 102:
                    payPassWordActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };
}
