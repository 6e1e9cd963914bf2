/*
 * Checks a driver's current pay password against the server, and resets it to a new one, each with
 * one asynchronous HTTP call. Each public entry point first stores the given Context in the shared
 * field. It then calls a private helper that builds the URL from the server_url string resource,
 * so the helper relies on that order. Results come back only through the caller's Handler: what
 * 101 carries the parsed SendNoResult, and what 102 reports a request error with no payload.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.RememberPayPwdModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RememberPayPwdModel implements RememberPayPwdModelAble {
    /**
     * Overwritten on every public call, and read only to fetch the server_url resource inside the
     * private helpers.
     */
    private Context context;

    @Override
    public void judgePayPWD(Context context, String personalid, String oldpwd, final Handler handler) {
        this.context = context;
        judgePaypwd(personalid, oldpwd, handler);
    }

    @Override
    public void putPayPWD(Context context, String personalid, String oldpwd, String newpwd, final Handler handler) {
        this.context = context;
        putPaypwd(personalid, oldpwd, newpwd, handler);
    }

    /**
     * For personalid "42" the URL becomes server_url + "/mine/verification/42", and the old
     * password goes into the POST map under the key payPWD.
     */
    private void judgePaypwd(String personalid, String oldpwd, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/mine/verification/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("payPWD", oldpwd);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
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

    /**
     * Uses PUT rather than POST and sends the old and new passwords together as oldPwd and newPwd
     * in one request. Replies use the same 101/102 codes as judgePaypwd.
     */
    private void putPaypwd(String personalid, String oldpwd, String newpwd, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/mine/myinfomation/paypassword/resetPassword/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("oldPwd", oldpwd);
        map.put("newPwd", newpwd);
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
