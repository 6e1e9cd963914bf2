/*
 * Fetches one page of a user's request list by GET and passes the parsed TemporaryInfo to the
 * Handler as message 101, or the error text as message 102.
 */
package com.belvavan.dirver.model.Approval;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.TemporaryInfo;
import com.belvavan.dirver.model.TemporaryModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class TemporaryModel implements TemporaryModelAble {
    @Override
    public void getId(Context context, String personalid, String page, final Handler handler) {
        // The page number and page size travel in the path, with the size fixed at 10; personalid
        // "7" and page "2" give .../proceedingbeg/begs/7/2/10.
        String path = context.getResources().getString(R.string.server_url)+"/proceedingbeg/begs/"+personalid+"/"+page+"/"+10;
        // Left empty because everything the server needs is already in the path.
        Map<String,String> map = new HashMap<>();
        HttpUtils.sendGet(path, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                TemporaryInfo temporaryInfo = gson.fromJson(result, TemporaryInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = temporaryInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                message.obj = ex.getMessage();
                handler.sendMessage(message);
            }

            // Cancellation and completion send nothing, so the Handler only hears about success or
            // error.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
