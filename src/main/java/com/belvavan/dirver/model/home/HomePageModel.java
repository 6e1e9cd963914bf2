/*
 * Fetches three kinds of driver home-screen data from the server and hands each result to an
 * Android Handler. Each public method stores the given Context in the shared context field and
 * then calls its private loader. The loader reads the server_url string resource to build the URL
 * and issues a GET through HttpUtils. On reply it posts a Message: what 101 carrying the
 * Gson-parsed entity on success, or what 102 with no obj on error.
 */
package com.belvavan.dirver.model.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ImageEntity;
import com.belvavan.dirver.entity.ResourcesEntity;
import com.belvavan.dirver.entity.TaskEntity;
import com.belvavan.dirver.model.HomePageModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class HomePageModel implements HomePageModelAble {
    /**
     * Shared by all three requests. Each public entry point overwrites it before its loader reads
     * it, so a loader must only be reached through its public method.
     */
    private Context context;

    @Override
    public void getImageLoad(Context context, Handler handler) {
        this.context = context;
        loadImage(handler);
    }

    private void loadImage(final Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/home/banner";
        Map<String, String> map = new HashMap<>();
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing happens inside onSuccess with no try. A reply that does not match
                // ImageEntity throws out of the callback before sendMessage is reached.
                ImageEntity imageEntity=new Gson().fromJson(result ,ImageEntity.class);
                Message msg = new Message();
                msg.what =101;
                msg.obj = imageEntity;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error replies carry no obj, so the handler sees only what 102 and cannot read
                // the cause. A cancelled request posts nothing because onCancelled is empty.
                Message msg = new Message();
                msg.what =102;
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
    public void getResources(Context context, String personalid, Handler handler) {
        this.context = context;
        loadResources(personalid, handler);
    }

    private void loadResources(String personalid, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/home/driverInfo";
        Map<String, String> map = new HashMap<>();
        // The driver id is sent under the key driverId, and the reply is parsed into
        // ResourcesEntity.
        map.put("driverId", personalid);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ResourcesEntity resourcesEntity = new Gson().fromJson(result, ResourcesEntity.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = resourcesEntity;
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

    @Override
    public void getTask(Context context, String personalid, Handler handler) {
        this.context = context;
        loadTask(personalid, handler);
    }

    private void loadTask(String personalid, final Handler handler) {
        // This sends the same driverId query as loadResources, but to /home/task. Success posts a
        // TaskEntity under what 101, the same code the other two requests use, so a handler shared
        // between them has to tell replies apart by the type of obj.
        String url = context.getResources().getString(R.string.server_url) + "/home/task";
        Map<String, String> map = new HashMap<>();
        map.put("driverId", personalid);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                TaskEntity taskEntity=new Gson().fromJson(result,TaskEntity.class);
                Message msg = new Message();
                msg.what=101;
                msg.obj =taskEntity;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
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
