/*
 * Confirms payment for one order with a GET request and forwards the server's reply to a Handler.
 * postOrderMoney records the Context before confirmPayment reads it for the base URL. The order id
 * becomes the last path segment, and the state argument is sent as the type parameter. Unlike the
 * other models here, it does no JSON parsing.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.R;
import com.belvavan.dirver.model.MyOrderPayModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyOrderPayModel implements MyOrderPayModelAble {
    private Context context;

    @Override
    public void postOrderMoney(Context context, String oid, String state, Handler handler) {
        this.context = context;
        confirmPayment(oid, state, handler);
    }

    private void confirmPayment(String oid, String state, final Handler handler) {
        final String url = context.getResources().getString(R.string.server_url) + "/seektruck/confirmPayment/" + oid;
        Map<String, String> map = new HashMap<>();
        map.put("type", state);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = new Message();
                msg.what = 101;
                // The payload is the raw response string, so the receiver has to parse it itself.
                msg.obj = result;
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
