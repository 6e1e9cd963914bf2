/*
 * Drives the wallet screen: it checks whether a payment password exists, checks whether a bank
 * card is bound, loads the balance, and checks identity-card state before opening another screen.
 * The first three go through models that reply on Handlers. There, what 101 carries a parsed
 * entity in obj and 102 is reported as a network failure. The identity check instead takes an
 * xUtils CommonCallback and parses the JSON string itself with Gson. Only getPayPass shows the
 * loading circle, while the bank and balance handlers also hide it, so all three paths act on the
 * same indicator in the view.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.dirver.entity.BankResult;
import com.belvavan.dirver.entity.MyWallet;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.BankModelAble;
import com.belvavan.dirver.model.MyWalletModelAble;
import com.belvavan.dirver.model.PayPassWordModelAble;
import com.belvavan.dirver.model.idcard.CheckIdCardStateModel;
import com.belvavan.dirver.model.idcard.CheckIdCardStateModelAble;
import com.belvavan.dirver.model.mine.BankModel;
import com.belvavan.dirver.model.mine.MyWalletModel;
import com.belvavan.dirver.model.mine.PayPassWordModel;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.mine.MyWalletActivityAble;
import com.belvavan.dirver.view.mine.PayModelActivityAble;

import org.xutils.common.Callback;

public class MyWalletPresenter {

    private PayModelActivityAble payModelActivityAble;
    private MyWalletActivityAble myWalletActivityAble;
    private MyWalletModelAble myWalletModelAble;
    private PayPassWordModelAble payPassWordModelAble;
    private BankModelAble bankModelAble;
    private CheckIdCardStateModelAble checkIdCardStateModelAble;

    /**
     * The view is the only dependency passed in. The four models are created here, and the
     * Handlers are built by field initializers on the constructing thread's looper.
     */
    public MyWalletPresenter(MyWalletActivityAble myWalletActivityAble) {
        this.myWalletActivityAble = myWalletActivityAble;
        myWalletModelAble = new MyWalletModel();
        payPassWordModelAble = new PayPassWordModel();
        bankModelAble = new BankModel();
        checkIdCardStateModelAble = new CheckIdCardStateModel();
    }

    public void getPayPass(Context context, String personalid) {
        myWalletActivityAble.showLoadingCircle();
        // The result arrives on payPassHandler, which is the only place this flow hides the
        // loading circle.
        payPassWordModelAble.judgePayPWD(context, personalid, payPassHandler);
    }

    private Handler payPassHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Status "3" disables the view's controls and prompts the user to set a
                    // payment password first. Status "2" enables them. Any other status leaves the
                    // enabled state as it was, and only the loading circle is hidden.
                    switch (sendNoResult.getStatus()) {
                        case "3":
                            myWalletActivityAble.setEnabledFalse();
                               myWalletActivityAble.showToast("请先设置支付密码！");
                            break;
                        case "2":
                            myWalletActivityAble.setEnabledTrue();
                            break;
                    }
                    myWalletActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myWalletActivityAble.showToast("网络连接失败");
                    myWalletActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };


    /**
     * No loading circle is shown for this request, although bankHandler hides one.
     */
    public void getBank(Context context, String personalid) {
        bankModelAble.getBank(context, personalid, bankHandler);
    }

    private Handler bankHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    BankResult bankResult = (BankResult) msg.obj;
                    myWalletActivityAble.hideLoadingCircle();
                    // A card counts as bound only when status is "0" and the bank name is
                    // non-empty. For example, status "0" with an empty name still calls
                    // sendBankFalse.
                    if (bankResult.getStatus().equals("0") && !TextUtils.isEmpty(bankResult.getResult().getBankName())) {
                        myWalletActivityAble.sendBankTrue();
                    } else {
                        myWalletActivityAble.sendBankFalse();
                    }
                    break;
                case 102:
                    myWalletActivityAble.hideLoadingCircle();
                    // A network failure also reports "not bound", so the view always gets exactly
                    // one of sendBankTrue or sendBankFalse.
                    myWalletActivityAble.sendBankFalse();
                    myWalletActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * 获取余额
     *
     * @param context
     * @param personnelId
     */
    public void getBalance(Context context, String personnelId, String amount, String operationType, String paymentType) {
        // amount, operationType and paymentType are passed to the model unchanged; the reply
        // arrives on retHandler.
        myWalletModelAble.getBalance(context, personnelId, amount, operationType, paymentType, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    MyWallet myWallet = (MyWallet) msg.obj;
                    // A non-"0" status shows the server's message instead of delivering the
                    // entity, and both paths hide the loading circle.
                    if (myWallet.getStatus().equals("0")) {
                        myWalletActivityAble.sendEntity(myWallet);
                    } else {
                        myWalletActivityAble.showToast(myWallet.getMessage());
                    }
                    myWalletActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myWalletActivityAble.showToast("网络连接失败");
                    myWalletActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    public void queryIdentityCard(final Context context, final Intent intent) {
        // The id is read from SpUtils under the key "personalid" instead of being passed in, and
        // the query is made for the "driver" role.
        String shipperId = SpUtils.getID(context, "personalid");
        checkIdCardStateModelAble.queryIdentityCard(context, shipperId, "driver", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw JSON string is parsed here with Gson because this path uses a callback
                // instead of a Handler.
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                // Status "0" shows the no-ID-card dialog, and the intent is not started. Any other
                // status launches the given intent with the caller's Context.
                if(sendNoResult.getStatus().equals("0")) {
                    myWalletActivityAble.showNoIdCardDialog();
                } else {
                    context.startActivity(intent);
                }
            }

            // A failed request only shows a toast; the intent is not launched.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myWalletActivityAble.showToast("网络连接失败");
            }

            // Cancellation and completion need no handling here, so both overrides are empty.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
