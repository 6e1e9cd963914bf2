/*
 * Creates an insurance policy from the guarantee detail screen. generatePolicy shows a loading
 * indicator, then passes insured, driverid, date, insuranceTypeID, money and effectiveDate with
 * retHandler to a GuaranteeDetailActivityModel. retHandler turns the model's Message into
 * feedback. On status "0" it shows a success toast and calls startActivity; otherwise it shows the
 * server's message. Both codes hide the indicator.
 */
package com.belvavan.dirver.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.guarantee.GuaranteeDetailActivityModel;
import com.belvavan.dirver.model.guarantee.GuaranteeDetailActivityModelAble;
import com.belvavan.dirver.view.mine.guarantee.GuaranteeDetailActivityAble;

public class GuaranteeDetailActivityPresenter {
    private GuaranteeDetailActivityAble guaranteeDetailActivityAble;
    private GuaranteeDetailActivityModelAble guaranteeDetailActivityModelAble;

    public GuaranteeDetailActivityPresenter(GuaranteeDetailActivityAble guaranteeDetailActivityAble) {
        this.guaranteeDetailActivityAble = guaranteeDetailActivityAble;
        guaranteeDetailActivityModelAble = new GuaranteeDetailActivityModel();
    }

    /**
     * Every argument is a string passed through in this order. The presenter does not check
     * amounts or dates.
     */
    public void generatePolicy(Context context, String insured, String driverid, String date, String insuranceTypeID, String money, String effectiveDate) {
        guaranteeDetailActivityAble.showLoadingCircle();
        guaranteeDetailActivityModelAble.generatePolicyAble(context, insured, driverid, date, insuranceTypeID, money, effectiveDate, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Only status "0" leads to startActivity. A failure keeps the user on the form
                    // with the server's message.
                    if (sendNoResult.getStatus().equals("0")) {
                        guaranteeDetailActivityAble.showToast("投保成功");
                        guaranteeDetailActivityAble.startActivity();
                    } else {
                        guaranteeDetailActivityAble.showToast(sendNoResult.getMessage());
                    }
                    guaranteeDetailActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    guaranteeDetailActivityAble.showToast("网络连接失败");
                    guaranteeDetailActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
