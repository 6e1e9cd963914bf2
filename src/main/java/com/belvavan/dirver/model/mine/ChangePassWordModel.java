/*
 * Handles two password requests that share one Context field. judgePWD posts a password to
 * /mine/myinfomation/verifyPassword/<personal id> to have it checked. putPWD sends a PUT to
 * /mine/myinformation/password that sets a password for a phone number. Each public method stores
 * the Context before its private worker reads it. Both calls report a parsed SendNoResult as
 * message 101 and an empty message 102 on error, so a Handler given both calls cannot tell from
 * msg.what alone which one answered.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.ChangePassWordModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ChangePassWordModel  implements ChangePassWordModelAble{
    /**
     * Shared by both requests, so the last caller's Context wins. It is read only while a URL is
     * built, so a later call does not change a request that is already in flight.
     */
    private Context context;
    @Override
    public void judgePWD(Context context, String personalid, String loginPwd, Handler handler) {
        this.context=context;
        judgePaypwd(personalid,loginPwd,handler);
    }


    @Override
    public void putPWD(Context context, String phoneNumber, String password, Handler handler) {
        this.context=context;
        putPwd(phoneNumber,password,handler);
    }
    /**
     * Sends loginPwd under the key password with a POST to the verifyPassword path for personalid.
     */
    private void judgePaypwd(String personalid,String loginPwd,final Handler handler){
        String url=context.getResources().getString(R.string.server_url)+"/mine/myinfomation/verifyPassword/"+personalid;
        Map<String,String> map=new HashMap<>();
        map.put("password",loginPwd);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The verification outcome comes back inside SendNoResult, and message 101 means
                // only that the HTTP request succeeded.
                SendNoResult sendNoResult=new Gson().fromJson(s,SendNoResult.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message msg=new Message();
                msg.what=102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Identifies the account by phone number in the body, not by a personal id in the path.
     */
    private void putPwd(String phoneNumber, String password, final Handler handler){
        String url=context.getResources().getString(R.string.server_url)+"/mine/myinformation/password";
        Map<String,String> map=new HashMap<>();
        map.put("phoneNumber",phoneNumber);
        map.put("password",password);
        // Uses a PUT, unlike the verify call above, with both values in the map.
        HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SendNoResult sendNoResult=new Gson().fromJson(s,SendNoResult.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Same empty 102 as the verify call, so the two failures look identical to a
                // shared handler.
                Message msg=new Message();
                msg.what=102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
