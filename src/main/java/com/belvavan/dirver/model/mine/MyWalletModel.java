/*
 * Sends a payment request for a person and returns the server's wallet data through a Handler.
 * getBalance saves the Context, and loadBalance reads it to form a PUT URL on the server_path base
 * with the messages/payment route. The four inputs (person id, amount, operation type and payment
 * type) go out exactly as given. A successful body is parsed into a MyWallet and posted as what
 * 101. An error posts what 102 without an object, and a cancelled call posts nothing.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyWallet;
import com.belvavan.dirver.model.MyWalletModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyWalletModel implements MyWalletModelAble {
    private Context context;

    @Override
    public void getBalance(Context context, String personnelId, String amount, String operationType, String paymentType, Handler handler) {
        this.context = context;
        loadBalance(personnelId, amount, operationType, paymentType, handler);
    }

    private void loadBalance(String personnelId, String amount, String operationType, String paymentType, final Handler handler) {
        final String url = context.getResources().getString(R.string.server_path) + "belvavan_app/rest/message/v1/messages/payment";
        Map<String, String> map = new HashMap<>();
        map.put("personnelId", personnelId);
        map.put("amount", amount);
        map.put("operationType", operationType);
        map.put("paymentType", paymentType);
        HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If the body is not valid JSON, Gson throws here before any message is built, so
                // neither 101 nor 102 is sent.
                MyWallet myWallet=new Gson().fromJson(result,MyWallet.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=myWallet;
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
}
