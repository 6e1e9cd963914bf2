/*
 * Presenter for the bank-card screen, running two independent requests, each with its own handler.
 * getBank loads the bound card through BankModel: bankHandler shows the card when the status is
 * "0" and the no-card state otherwise or on network failure. judgePayPass asks PayPassWordModel
 * whether a payment password is set, and payPassHandler opens the card flow on "2" or prompts for
 * a password on "3". Both calls show the loading circle first, and each handler hides it.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.BankResult;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.BankModelAble;
import com.belvavan.dirver.model.PayPassWordModelAble;
import com.belvavan.dirver.model.mine.BankModel;
import com.belvavan.dirver.model.mine.PayPassWordModel;
import com.belvavan.dirver.view.mine.BankActivityAble;

public class BankPresenter {
    private BankActivityAble bankActivityAble;
    private BankModelAble bankModelAble;
    private PayPassWordModelAble payPassWordModelAble;

    public BankPresenter(BankActivityAble bankActivityAble) {
        this.bankActivityAble = bankActivityAble;
        bankModelAble = new BankModel();
        payPassWordModelAble = new PayPassWordModel();
    }

    /**
     * 获取绑定的银行卡
     */
    public void getBank(Context context, String personalid) {
        bankActivityAble.showLoadingCircle();
        bankModelAble.getBank(context, personalid, bankHandler);
    }

    /**
     * 判断是否设置支付密码
     */
    public void judgePayPass(Context context, String personalid) {
        bankActivityAble.showLoadingCircle();
        payPassWordModelAble.judgePayPWD(context, personalid, payPassHandler);
    }

    /**
     * Receives getBank replies: what 101 carries a BankResult in obj, and what 102 has no payload.
     */
    private Handler bankHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    BankResult bankResult = (BankResult) msg.obj;
                    bankActivityAble.hideLoadingCircle();
                    // Any status other than "0" is treated as having no card: the card view is
                    // hidden and showWuKa is called.
                    if (bankResult.getStatus().equals("0")) {
                        bankActivityAble.showBankCard(bankResult);
                    } else {
                        bankActivityAble.hideBankCard();
                        bankActivityAble.showWuKa();
                    }
                    break;
                // A network failure falls back to the same no-card display as a status other than
                // "0", and also shows a toast.
                case 102:
                    bankActivityAble.hideLoadingCircle();
                    bankActivityAble.hideBankCard();
                    bankActivityAble.showWuKa();
                    bankActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * A separate handler, so pay-password replies never run the bank-card branches above.
     */
    private Handler payPassHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    bankActivityAble.hideLoadingCircle();
                    // Only "2" and "3" lead to an action; any other status just hides the circle,
                    // which already happened above.
                    switch (sendNoResult.getStatus()) {
                        case "2":
                            bankActivityAble.sendBank();
                            break;
                        case "3":
                            bankActivityAble.showToast("请先设置支付密码");
                            break;
                    }
                    break;
                case 102:
                    bankActivityAble.hideLoadingCircle();
                    bankActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };
}
