/*
 * Sets a driver's pay password with a single PUT request and reports the outcome to the caller's
 * Handler. postPayPwd stores the Context first because loadSettingPWD reads the server_url
 * resource through it. A reply is parsed with Gson into SendNoResult and sent as what 101. A
 * request error sends what 102 with no object, and a cancelled request sends nothing.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.SettingPayPassWordModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SettingPayPassWordModel implements SettingPayPassWordModelAble {
    private Context context;

    @Override
    public void postPayPwd(Context context, String personalid, String paypwd, final Handler handler) {
        this.context = context;
        loadSettingPWD(personalid, paypwd, handler);
    }

    private void loadSettingPWD(String personalid, String paypwd, final Handler handler) {
        // For personalid "42" this yields server_url +
        // "/mine/myinfomation/paypassword/setPassword/42", and the password travels under the key
        // payPassword.
        String url = context.getResources().getString(R.string.server_url) + "/mine/myinfomation/paypassword/setPassword/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("payPassword", paypwd);
        HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult noResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = noResult;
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
