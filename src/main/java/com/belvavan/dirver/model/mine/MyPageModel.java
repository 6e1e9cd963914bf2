/*
 * Loads a person's profile information and logs a driver out, each as an asynchronous request
 * whose outcome is delivered to a Handler. Both public methods overwrite the shared context field
 * before calling their private worker, which reads it to choose a base URL. Whatever Context was
 * passed last therefore stays in the field until the next call. Each worker posts what 101 with a
 * Gson-parsed object on success and what 102 with no object on error; cancellation posts nothing.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.MyPageModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyPageModel implements MyPageModelAble {
    private Context context;

    @Override
    public void getInformation(Context context, String id, Handler handler) {
        this.context = context;
        loadInformation(id, handler);
    }

    private void loadInformation(String id, final Handler handler) {
        // The person id is the final path segment, and the request carries an empty parameter map.
        final String InformationUrl = context.getResources().getString(R.string.server_url) + "/mine/myinfomation/" + id;
        Map<String,String> map=new HashMap<>();
        HttpUtils.sendGet(InformationUrl, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MyPageInfo myPageInfo=new Gson().fromJson(result,MyPageInfo.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=myPageInfo;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg=new Message();
                msg.what=102;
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

    @Override
    public void logOut(Context context, String personalid, Handler handler) {
        this.context = context;
        loginOut(personalid, handler);
    }

    /**
     * Both replies here use the same what codes as loadInformation, so a Handler shared by the two
     * calls can tell them apart only by the type of obj, MyPageInfo versus SendNoResult.
     */
    private void loginOut(String personalid, final Handler handler) {
        final String url = context.getResources().getString(R.string.server_path) + "belvavan_app/rest/message/v1/universal/logout";
        Map<String, String> map = new HashMap<>();
        map.put("personnalId", personalid);
        // The personnel type is fixed to driver, so every logout sent from here identifies the
        // caller as a driver.
        map.put("personnalType",  "driver");
        HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult sendNoResult=new Gson().fromJson(result,SendNoResult.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg=new Message();
                msg.what=102;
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
