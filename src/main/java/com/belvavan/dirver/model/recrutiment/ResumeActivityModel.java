/*
 * Fetches the resume stored for a driver and hands it to a Handler. The GET path carries driverID
 * and there are no query parameters. The reply is first parsed as ResumeActivityInfo; if that
 * throws, it is reparsed as SendResult and sent as message 111 instead of 101. Transport errors
 * arrive as message 102 carrying the exception text, so the caller's handler must tell three codes
 * apart.
 */
package com.belvavan.dirver.model.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ResumeActivityInfo;
import com.belvavan.dirver.entity.SendResult;
import com.belvavan.dirver.model.ResumeActivityModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ResumeActivityModel implements ResumeActivityModelAble {
    @Override
    public void getId(Context context, String driverID, final Handler handler) {
        // For driverID "9" the request goes to server_url followed by /job/resumes/9.
        String url = context.getResources().getString(R.string.server_url) + "/job/resumes/" + driverID;
        Map<String, String> params = new HashMap<>();
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Message message = new Message();
                try {
                    ResumeActivityInfo resumeActivityInfo = new Gson().fromJson(result, ResumeActivityInfo.class);
                    message.obj = resumeActivityInfo;
                    message.what = 101;
                }catch (Exception e){
                    // Response did not match the resume; read it as a plain result instead
                    SendResult sendResult=new Gson().fromJson(result,SendResult.class);
                    message.obj=sendResult;
                    message.what=111;
                }
                // Sent after either branch has set obj and what, so 101 and 111 share this one
                // send.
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
