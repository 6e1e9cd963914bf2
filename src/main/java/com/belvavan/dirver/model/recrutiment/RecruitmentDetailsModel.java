/*
 * Sends a POST to a path built from recruitingid and id and delivers the reply to a Handler. The
 * reply is parsed into the same MySendInfo type the sendings list uses and posted as message 101,
 * or the error text is posted as message 102; cancellation sends nothing.
 */
package com.belvavan.dirver.model.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MySendInfo;
import com.belvavan.dirver.model.RecruitmentDetailsModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RecruitmentDetailsModel implements RecruitmentDetailsModelAble {
    @Override
    public void getId(Context context, String recruitingid, String id, final Handler handler) {
        // For recruitingid "7" and id "42" the request goes to server_url followed by /job/7/42;
        // these two values are the only request data.
        String url = context.getResources().getString(R.string.server_url) + "/job/" + recruitingid + "/" + id;
        // Left empty, so the call sends no extra parameters beyond what the URL carries.
        Map<String, String> params = new HashMap<>();
        HttpUtils.sendPost(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySendInfo mySendInfo = new Gson().fromJson(result, MySendInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = mySendInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                message.obj = ex.getMessage();
                handler.sendMessage(message);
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
