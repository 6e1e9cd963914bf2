/*
 * Wraps two wallet server calls: a payout request keyed by order and time, and a balance update
 * that lowers the total. Each public method stores the Context in the shared field before its
 * private helper reads a server address resource through it. Results reach the caller's Handler as
 * what 101 with the parsed reply, which is SendNoResult for setDaiFu and TopUp for setTopUp. A
 * request error gives what 102 with no object, and a cancelled request posts nothing.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.entity.TopUp;
import com.belvavan.dirver.model.WithdrawDepositModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class WithdrawDepositModel implements WithdrawDepositModelAble {
    private Context context;

    @Override
    public void setDaiFu(Context context, String personalid, String money, String orderId, String txnTime, final Handler handler) {
        this.context = context;
        // Resolves to the private five-argument overload, the one without a Context parameter.
        setDaiFu(personalid, money, orderId, txnTime, handler);
    }

    private void setDaiFu(String personalid, String money, String orderId, String txnTime, final Handler handler) {
        // Built on server_path, like TopUpModel's getTN call. personalid is sent as memberId and
        // money as txnAmt, together with orderId and txnTime.
        String url = context.getResources().getString(R.string.server_path) + "belvavan_app/rest/daifu/daiFu";
        Map<String, String> map = new HashMap<>();
        map.put("memberId", personalid);
        map.put("txnTime", txnTime);
        map.put("orderId", orderId);
        map.put("txnAmt", money);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult noResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj =  noResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void setTopUp(Context context, String personalid, String money, final Handler handler) {
        this.context = context;
        putTopUp(personalid, money, handler);
    }

    private void putTopUp(String personalid, String money, final Handler handler) {
        // For personalid "42" the PUT goes to server_url + "/mine/wallet/totalBalance/42".
        String url = context.getResources().getString(R.string.server_url) + "/mine/wallet/totalBalance/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("addBanlance", "");
        // The amount is sent as decreaseBalance, so this setTopUp lowers the balance.
        // TopUpModel.setTopUp, by contrast, posts a recharge.
        map.put("decreaseBalance", money);
        HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                TopUp topUp = new Gson().fromJson(result, TopUp.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = topUp;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
