/*
 * Looks up recruitment details by recruitment id and passes the result to a Handler. Unlike most
 * models in this package, it keeps no Context field and builds the URL directly from the argument,
 * so nothing carries over between calls. A successful reply is parsed into a ReferrerDriverInfo
 * and posted as what 101. An error posts what 102 with the throwable's message string as obj.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ReferrerDriverInfo;
import com.belvavan.dirver.model.ReferrerDriverActivityModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ReferrerDriverActivityModel implements ReferrerDriverActivityModelAble{
    @Override
    public void getId(Context context, String recruitmentid, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/job/recruitment/";
        Map<String, String> params = new HashMap<>();
        // The recruitment id is sent as a query parameter on a URL that ends with a slash; it is
        // not appended as a path segment.
        params.put("recruitmentid", recruitmentid);
        HttpUtils.sendGet(url,params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ReferrerDriverInfo referrerDriverInfo = new Gson().fromJson(s, ReferrerDriverInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = referrerDriverInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message=new Message();
                message.what=102;
                // The message string may be null when the throwable has no detail, so the receiver
                // should not assume obj is set.
                message.obj=throwable.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
