/*
 * Fetches insurance information from /insurance/insurances by GET and delivers the parsed
 * Guarantee to the Handler as message 101, or an empty message 102 on failure. sendGuaranteeWeb
 * saves the Context so that loadGuarantee can read the insurance server's base URL from its
 * resources.
 */
package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.Guarantee;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class GuaranteeModel implements GuaranteeModelAble{
    /**
     * loadGuarantee reads this to resolve the URL, so it must be assigned before that call, as
     * sendGuaranteeWeb does.
     */
    private Context context;

    @Override
    public void sendGuaranteeWeb(Context context, Handler handler) {
        this.context = context;
        loadGuarantee(handler);
    }

    private void loadGuarantee(final Handler handler) {
        String url = context.getResources().getString(R.string.server_url_guarantee);
        String pathGuarantee = url + "/insurance/insurances";
        // No parameters are sent, so the request is the same for every user.
        Map<String, String> map= new HashMap<>();
        HttpUtils.sendGet(pathGuarantee, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Guarantee guarantee = gson.fromJson(result, Guarantee.class);
                Message message = new Message();
                message.obj = guarantee;
                message.what = 101;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
            }

            // A cancelled request sends no message at all, so the Handler gets neither 101 nor
            // 102.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
