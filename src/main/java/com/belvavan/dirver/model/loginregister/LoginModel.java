/*
 * Logs a driver in with a POST to server_url plus /universal/driverlogin, either by phone number
 * and password or by a saved token. The reply is parsed first as LoginInfo and posted as what 101.
 * If that parse throws, the reply is parsed again as SendResult and posted as what 111. Transport
 * errors post what 102 with the exception message.
 */
package com.belvavan.dirver.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.LoginInfo;
import com.belvavan.dirver.entity.SendResult;
import com.belvavan.dirver.model.LoginModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class LoginModel implements LoginModelAble {
    @Override
    public void getId(Context context, String name, String pwd,String token, String alias,Handler handler) {
        getIds(context,name,pwd,token, alias,handler);
    }

    private void getIds(Context context, String name, String pwd,String token,String alias,final Handler handler) {
        String url=context.getResources().getString(R.string.server_url)+"/universal/driverlogin";
        final Map<String,String> params=new HashMap<String, String>();
        // TextUtils.isEmpty treats null and "" alike. With no token, phoneNumber and password are
        // sent; with a token, only the token is sent. alias goes out in both cases.
        if(TextUtils.isEmpty(token)) {
            params.put("phoneNumber", name);
            params.put("password", pwd);
        }else {
            params.put("token",token);
        }
        params.put("alias",alias);
        HttpUtils.sendPost(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message message = new Message();
                try {
                    LoginInfo loginInfo = new Gson().fromJson(result, LoginInfo.class);
                    message.obj = loginInfo;
                    message.what = 101;
                }catch (Exception e){
                    SendResult sendResult = new Gson().fromJson(result, SendResult.class);
                    message.obj = sendResult;
                    message.what =111;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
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
