/*
 * Asks the update endpoint for version information and passes the parsed UpdateEntity to the
 * Handler as message 101, or a bare message 102 on failure.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.UpdateEntity;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class UpdateModel implements UpdateModelAble {

    /**
     * getUpdateModel assigns this just before calling getUpdate, which reads it to resolve the
     * URL, so the order of those two steps matters.
     */
    private Context context;

    @Override
    public void getUpdateModel(Context context, final Handler handler) {
        this.context = context;
        getUpdate(handler);
    }

    private void getUpdate(final Handler handler) {
        String path = context.getResources().getString(R.string.server_update);
        Map<String, String> map = new HashMap<>();
        // The query is fixed to personnelType=2, so no caller input reaches this request.
        map.put("personnelType","2");
        HttpUtils.sendGet(path, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                UpdateEntity updateEntity = gson.fromJson(result, UpdateEntity.class);
                Message message = new Message();
                message.what = 101;
                message.obj = updateEntity;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the success path, this message carries no obj, so a handler must not read
                // obj for 102.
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
