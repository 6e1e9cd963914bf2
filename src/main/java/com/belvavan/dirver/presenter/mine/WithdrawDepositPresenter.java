/*
 * Coordinates a withdrawal page in three steps: fetching the user's bank card, deducting the
 * amount from the wallet balance, and paying it out to the card. Each step is a model call whose
 * reply returns on its own Handler. Every handler hides the loading circle first, then turns code
 * 101 into a view call and 102 into a toast. After a successful deduction the view is told via
 * sendMyServer, and after a payout via sendSuccess, so what runs next is up to the view.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.BankResult;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.entity.TopUp;
import com.belvavan.dirver.model.BankModelAble;
import com.belvavan.dirver.model.WithdrawDepositModelAble;
import com.belvavan.dirver.model.mine.BankModel;
import com.belvavan.dirver.model.mine.WithdrawDepositModel;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.view.mine.WithdrawDepositActivityAble;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawDepositPresenter {
    private WithdrawDepositActivityAble withdrawDepositActivityAble;
    private BankModelAble bankModelAble;
    private WithdrawDepositModelAble withdrawDepositModelAble;

    public WithdrawDepositPresenter(WithdrawDepositActivityAble withdrawDepositActivityAble) {
        this.withdrawDepositActivityAble = withdrawDepositActivityAble;
        bankModelAble = new BankModel();
        withdrawDepositModelAble = new WithdrawDepositModel();
    }

    /**
     * 获取提现的银行卡
     */
    public void getBankModel(Context context, String personalid) {
        // The circle is closed by bankHandler for both the 101 and 102 codes.
        withdrawDepositActivityAble.showLoadingCircle();
        bankModelAble.getBank(context, personalid, bankHandler);
    }

    /**
     * 从余额中扣除提现金额
     */
    public void setwithdraw(Context context, String personalid, String money) {
        withdrawDepositActivityAble.showLoadingCircle();
        // The money string is passed through unchanged, in yuan as the view supplies it.
        withdrawDepositModelAble.setTopUp(context, personalid, money, withdrawHandler);
    }

    /**
     * 代付到银行卡
     *
     * @param money 金额(元)
     */
    public void setDaiFu(Context context, String personalid, String money) {
        withdrawDepositActivityAble.showLoadingCircle();
        // Yuan to fen with rounding, because the double product is not exact. For example, "0.29"
        // × 100 = 28.999999999999996, which rounds to 29, whereas a plain int cast would give 28.
        String txnAmt = (int) Math.round(NumberUtils.stringToDouble(money) * 100) + "";
        String txnTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // Each call uses a fresh 32-character random order id, so a retry creates a new payout
        // order.
        withdrawDepositModelAble.setDaiFu(context, personalid, txnAmt, NumberUtils.getRandomString(32), txnTime, daiFuHandler);
    }

    private Handler bankHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            withdrawDepositActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    // The bank card data is handed to the view as the model returned it.
                    withdrawDepositActivityAble.sendBankEntity((BankResult) msg.obj);
                    break;
                case 102:
                    withdrawDepositActivityAble.showToast("获取银行卡失败");
                    break;
            }
        }
    };

    private Handler withdrawHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            withdrawDepositActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    TopUp topUp = (TopUp) msg.obj;
                    // Only status "0" counts as deducted and lets the view continue. Otherwise the
                    // server's own message is shown.
                    if (topUp.getStatus().equals("0")) {
                        withdrawDepositActivityAble.sendMyServer();
                    } else {
                        withdrawDepositActivityAble.showToast(topUp.getMessage());
                    }
                    break;
                case 102:
                    withdrawDepositActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    private Handler daiFuHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            withdrawDepositActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // The server message is shown for every 101 reply, successful or not. Only
                    // status "0" then reports success to the view.
                    withdrawDepositActivityAble.showToast(sendNoResult.getMessage());
                    if (sendNoResult.getStatus().equals("0")) {
                        withdrawDepositActivityAble.sendSuccess();
                    }
                    break;
                case 102:
                    withdrawDepositActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };
}
