/*
 * Performs the same phone number check as RegisterFirstModle and implements the same interface.
 * phoneNum goes in a GET to server_url plus /universal/verifyphonenumber. The Handler receives
 * what 101 with a Gson-parsed RegisterFirstInfo, or what 102 with the exception message.
 */
package com.belvavan.dirver.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.RegisterFirstInfo;
import com.belvavan.dirver.model.RegisterFirstModleAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RegisterSecondsModle implements RegisterFirstModleAble {
    @Override
    public void getPhone(Context context, String phoneNum, Handler handler) {
        String url=context.getResources().getString(R.string.server_url)+"/universal/verifyphonenumber";
        Map<String,String> params=new HashMap<String, String>();
        params.put("phoneNum",phoneNum);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RegisterFirstInfo registerFirstInfo=new Gson().fromJson(result,RegisterFirstInfo.class);
                Message message=new Message();
                message.what=101;
                message.obj=registerFirstInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message=new Message();
                message.what=102;
                message.obj=ex.getMessage();
                handler.sendMessage(message);
            }

            // Cancellation posts nothing to the handler.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
