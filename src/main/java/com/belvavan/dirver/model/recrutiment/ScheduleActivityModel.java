/*
 * Looks up interview details for one resume and one recruiting entry and passes them to a Handler.
 * Both IDs go out as query parameters on a GET. The reply becomes a ScheduleActivityInfo sent as
 * message 101, a failed request sends message 102 with the exception text, and cancellation sends
 * nothing.
 */
package com.belvavan.dirver.model.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ScheduleActivityInfo;
import com.belvavan.dirver.model.ScheduleActivityModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ScheduleActivityModel implements ScheduleActivityModelAble {
    @Override
    public void getId(Context context, String resumeId, String recruitingId, final Handler handler) {
        // The identifying values travel only as the query parameters below, not in the path.
        String url = context.getResources().getString(R.string.server_url) + "/job/resumens/interviewDetails";
        Map<String, String> params = new HashMap<>();
        params.put("resumeId", resumeId);
        params.put("recruitingId", recruitingId);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ScheduleActivityInfo scheduleActivityInfo = new Gson().fromJson(result, ScheduleActivityInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = scheduleActivityInfo;
                // Handler delivers the message on its own Looper thread, so if it was created on
                // the main thread the receiver can update views there.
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
