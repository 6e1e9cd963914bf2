/*
 * Submits a driver recommendation for a recruitment, posting the driver id, recruitment id, name
 * and phone as form fields, and reports the outcome to a Handler. The Context is used only inside
 * the call to resolve server_url and is not stored. Success posts a parsed SendNoResult as what
 * 101. An error posts what 102 with the throwable's message as obj, which is null when the
 * throwable carries no message.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.ReferrerDriverDetailsActivityModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ReferrerDriverDetailsActivityModel implements ReferrerDriverDetailsActivityModelAble{
    @Override
    public void getId(Context context, String driverID, String recruitId, String driverName, String driverPhone, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/mine/messages/recommend";
        Map<String, String> params = new HashMap<>();
        params.put("driverID", driverID);
        params.put("recruitId", recruitId);
        params.put("driverName", driverName);
        params.put("driverPhone", driverPhone);
        HttpUtils.sendPost(url,params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SendNoResult sendNoResult = new Gson().fromJson(s, SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = sendNoResult;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message=new Message();
                message.what=102;
                message.obj=throwable.getMessage();
                handler.sendMessage(message);
            }

            // Cancellation and completion are ignored, so only a success or an error ever reaches
            // the Handler.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
