/*
 * Loads a user's profile page data by GET and delivers the parsed MyPageInfo to the Handler as
 * message 101, or an empty message 102 on failure. getInformation saves the Context, and
 * loadInformation then uses it to build the URL.
 */
package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class GuaranteeMyinfomationModel implements GuaranteeMyinfomationModelAble {
    private Context context;

    @Override
    public void getInformation(Context context, String personalid, final Handler handler) {
        this.context = context;
        loadInformation(personalid,handler);
    }

    private void loadInformation(String personalid, final Handler handler) {
        // Built from server_url, not server_url_guarantee, so this request goes to the main
        // server.
        String url = context.getResources().getString(R.string.server_url);
        // The id sits in the path: personalid "7" gives .../mine/myinfomation/7, and the empty map
        // adds no query.
        String path = url+"/mine/myinfomation/"+personalid;
        Map<String, String> map= new HashMap<>();
        HttpUtils.sendGet(path, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyPageInfo myPageInfo = gson.fromJson(result, MyPageInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = myPageInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure carries no error text, only the what code.
                Message message = new Message();
                message.what = 102;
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
