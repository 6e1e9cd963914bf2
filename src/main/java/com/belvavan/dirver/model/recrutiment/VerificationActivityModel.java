/*
 * Confirms an order on the server with its goods id, a state and a mileage, and reports the reply
 * to a Handler. The public getGoodsid only forwards to the private getGoodid, which builds a GET
 * to /mine/confirmOrder. A reply parsed as VerificationInfo arrives as message 101, and a request
 * error arrives as 102 with the exception text.
 */
package com.belvavan.dirver.model.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.VerificationInfo;
import com.belvavan.dirver.model.VerificationActivityModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class VerificationActivityModel implements VerificationActivityModelAble {

    @Override
    public void getGoodsid(Context context, String goodsid, String state,
                           String mileage, Handler handler) {
        getGoodid(context, goodsid, state, mileage, handler);
    }

    private void getGoodid(Context context, String goodsid, String state,
                           String mileage, final Handler handler) {

        // Context.getString resolves the same server_url resource as the getResources().getString
        // calls in the other models.
        String url = context.getString(R.string.server_url) + "/mine/confirmOrder";
        Map<String, String> params = new HashMap<String, String>();
        params.put("state", state);
        params.put("goodsid", goodsid);
        // mileage must be non-null because equals is called on it. A value of "0" is sent as "0"
        // and any other value is sent as given, so the mileage key is always present.
        if (!mileage.equals("0")) {
            params.put("mileage", mileage);
        } else {
            params.put("mileage", "0");
        }
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                message.obj = ex.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                VerificationInfo verificationInfo = new Gson().fromJson(result, VerificationInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = verificationInfo;
                handler.sendMessage(message);
            }
        });

    }


}
