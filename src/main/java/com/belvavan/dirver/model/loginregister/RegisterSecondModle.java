/*
 * Registers a driver with a POST to server_url plus /universal/driverregister. The request carries
 * the phone number, password, an optional referrer number, city and district. The outcome goes to
 * an Android Handler: what 101 with the reply parsed into RegisterSecindInfo, or what 102 with the
 * exception message.
 */
package com.belvavan.dirver.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.RegisterSecindInfo;
import com.belvavan.dirver.model.RegisterSecondModleAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 功能：司机注册的接口
 */
public class RegisterSecondModle implements RegisterSecondModleAble {
    /**
     * 注册的接口
     * @param context          上下文
     * @param name             手机号
     * @param pwd              密码
     * @param referrerNumber   推荐人手机号码，可为空
     * @param city             市
     * @param district         区
     * @param handler          数据的句柄
     */
    @Override
    public void getName(Context context, String name, String pwd, String referrerNumber, String city, String district, final Handler handler) {
        String url=context.getResources().getString(R.string.server_url)+"/universal/driverregister";
        Map<String,String> params=new HashMap<String, String>();
        params.put("phoneNumber",name);
        params.put("password",pwd);
        // A null or empty referrer is left out of the map instead of being sent as an empty value.
        // For example, referrerNumber "" yields only the keys phoneNumber, password, shi and qu.
        if (!TextUtils.isEmpty(referrerNumber)){
            params.put("referrerNumber",referrerNumber);
        }
        // city and district are sent under the keys shi and qu.
        params.put("shi",city);
        params.put("qu",district);
        HttpUtils.sendPost(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RegisterSecindInfo registerSecindInfo=new Gson().fromJson(result,RegisterSecindInfo.class);
                Message message=new Message();
                message.what=101;
                message.obj=registerSecindInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception message may be null, so obj under what 102 can be null.
                Message message=new Message();
                message.what=102;
                message.obj=ex.getMessage();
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
