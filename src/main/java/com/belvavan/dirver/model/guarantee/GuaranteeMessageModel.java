/*
 * Loads the insurance messages for one driver by GET and hands the parsed GuaranteeMessage to the
 * Handler as message 101, or an empty message 102 on failure. getMessage stores the Context first
 * because loadGuarantee reads that field to find the insurance server's base URL.
 */
package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.GuaranteeMessage;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class GuaranteeMessageModel implements GuaranteeMessageModelAble {
    private Context context;

    @Override
    public void getMessage(Context context, String personalid, Handler handler) {
        this.context = context;
        loadGuarantee(personalid,handler);
    }

    private void loadGuarantee(String personalid, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url_guarantee);
        String pathGuarantee = url + "/insurance/message";
        Map<String, String> map= new HashMap<>();
        // The user id goes out as the query parameter driverid, not in the path.
        map.put("driverid",personalid);
        HttpUtils.sendGet(pathGuarantee, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // A body that is not valid JSON for GuaranteeMessage makes fromJson throw here, so
                // no 101 message is sent.
                GuaranteeMessage guaranteeMessage = gson.fromJson(result, GuaranteeMessage.class);
                Message message = new Message();
                message.obj = guaranteeMessage;
                message.what = 101;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No obj is attached, so the cause of the error does not reach the Handler.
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
