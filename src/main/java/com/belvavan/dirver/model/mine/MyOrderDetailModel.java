/*
 * Submits a payment record for a person to the message service by HTTP PUT and reports the reply
 * to a Handler. The public getPayM overload saves the Context and delegates to the private
 * overload of the same name. That overload uses the server_path resource, not server_url, as its
 * base. Person id, amount, operation type and payment type are sent unchanged as string fields.
 * Success posts a parsed SendNoResult as what 101; an error posts what 102 with no object.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.MyOrderDetailModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyOrderDetailModel implements MyOrderDetailModelAble {
    private Context context;

    @Override
    public void getPayM(Context context, String personalid, String money, String operationType, String paymentType, Handler handler) {
        this.context = context;
        // This resolves to the private five-argument overload because no Context is passed; that
        // overload reads the field set on the line above.
        getPayM(personalid, money, operationType, paymentType, handler);
    }

    private void getPayM(String personalid, String money, String operationType, String paymentType, final Handler handler) {
        final String url = context.getResources().getString(R.string.server_path) + "/belvavan_app/rest/message/v1/messages/payment";
        Map<String, String> map = new HashMap<>();
        map.put("personnelId", personalid);
        map.put("amount", money);
        map.put("operationType", operationType);
        map.put("paymentType", paymentType);
        HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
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
