/*
 * Handles two payment steps with the server, each reporting to a Handler: obtaining a transaction
 * number for a UnionPay order, and recording a completed top-up against a person's wallet balance.
 * Both public methods first store the Context in a shared field, because their private request
 * methods read it to build URLs from string resources. The order request is a GET that keeps only
 * the tn value from the parsed UnionOrder. The top-up is a PUT that posts the whole parsed TopUp.
 * Both use what 101 for success and 102 for error.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.TopUp;
import com.belvavan.dirver.entity.UnionOrder;
import com.belvavan.dirver.model.PayModelModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PayModelModel implements PayModelModelAble {
    private Context context;

    @Override
    public void getUnionOrder(Context context, String txnAmt, String orderId, String txnTime, Handler handler) {
        this.context = context;
        postUnionOrder(txnAmt, orderId, txnTime, handler);
    }


    private void postUnionOrder(String txnAmt, String orderId, String txnTime, final Handler handler) {
        final String url =context.getResources().getString(R.string.server_path) + "belvavan_app/rest/unionPay/getTN";
        Map<String, String> map = new HashMap<>();
        map.put("txnAmt",txnAmt);
        map.put("orderId",orderId);
        map.put("txnTime",txnTime);
        // The amount, order id and transaction time are passed through as strings, so their format
        // is whatever the caller supplies.
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UnionOrder unionOrder=new Gson().fromJson(result,UnionOrder.class);
                Message msg=new Message();
                msg.what=101;
                // Only the nested tn string is sent on, not the UnionOrder object, so the receiver
                // gets a String payload rather than an entity.
                msg.obj=unionOrder.getResult().getTn();
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg=new Message();
                msg.what=102;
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
    public void setTopUp(Context context, String personalid, String moeny, Handler handler) {
        this.context = context;
        postTopUpMoney(personalid, moeny, handler);
    }

    /**
     * 充值成功提交
     */
    private void postTopUpMoney(String personalid, String moeny, final Handler handler) {
        // The person id ends the path. The amount goes under the key addBanlance, and
        // decreaseBalance is sent with no value.
        final String url = context.getResources().getString(R.string.server_url) + "/mine/wallet/totalBalance/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("addBanlance", moeny);
        map.put("decreaseBalance", "");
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
