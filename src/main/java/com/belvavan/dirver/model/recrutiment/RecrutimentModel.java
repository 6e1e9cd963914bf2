/*
 * Loads one page of recruiting listings and reports it to a Handler. getId asks HttpUtils for a
 * GET on /job/recruitings with size 5 and the caller's page. It then posts message 101 with a
 * RecrutimentInfo on success, or 102 with the exception message on failure. onCancelled and
 * onFinished do nothing, so a cancelled request posts no message.
 */
package com.belvavan.dirver.model.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.RecrutimentInfo;
import com.belvavan.dirver.model.RecrutimentModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RecrutimentModel implements RecrutimentModelAble {
    @Override
    public void getId(Context context, String page, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/job/recruitings";
        Map<String, String> params = new HashMap<>();
        // Same fixed page size of 5 as the sendings list; a caller paging through results changes
        // only the page value.
        params.put("size", "5");
        params.put("page", page);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RecrutimentInfo recrutimentInfo = new Gson().fromJson(result, RecrutimentInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = recrutimentInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                message.obj = ex.getMessage();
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
