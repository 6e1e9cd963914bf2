/*
 * Sends a new password for a phone number with a PUT to server_url plus /mine/updatePassword and
 * reports back through an Android Handler. On success the JSON reply is parsed by Gson into
 * ForgetInfo and posted as what 101. On error, what 102 is posted with the exception message as
 * obj.
 */
package com.belvavan.dirver.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ForgetInfo;
import com.belvavan.dirver.model.ForgetSecondModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ForgetSecondModel implements ForgetSecondModelAble {
    /**发送新密码的接口
     *
     * @param context
     * @param name
     * @param pwd
     * @param handler
     */
    @Override
    public void setLoad(Context context, String name, String pwd, final Handler handler) {
        String url =context.getResources().getString(R.string.server_url)+"/mine/updatePassword";
        Map<String,String> params=new HashMap<String, String>();
        // The name argument is sent as phoneNumber, so callers pass the phone number here.
        params.put("phoneNumber",name);
        params.put("password",pwd);
        HttpUtils.sendPut(url,params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ForgetInfo forgetInfo=new Gson().fromJson(result,ForgetInfo.class);
                Message message=new Message();
                message.what=101;
                message.obj=forgetInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message=new Message();
                message.what=102;
                // getMessage may return null, so obj under what 102 can be null.
                message.obj=ex.getMessage();
                handler.sendMessage(message);
            }

            // Cancellation posts nothing, so a screen waiting on this handler gets no message.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
