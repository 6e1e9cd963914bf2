/*
 * Updates a person's stored address on the server and reports back through a Handler. setAddress
 * keeps the Context in a field, and updateAddress then uses it to build a POST URL with the person
 * id appended as the last path segment. The new address is sent as the only form field. The reply
 * is parsed into a SendNoResult and posted as what 101; a failed request posts what 102 with no
 * object.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.MyInformationModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyInformationModel implements MyInformationModelAble {
    private Context context;

    @Override
    public void setAddress(Context context, String id, String st, Handler handler) {
        this.context = context;
        updateAddress(id, st, handler);
    }

    /**
     * 修改地址
     *
     * @param st 新地址
     */
    private void updateAddress(String id, String st, final Handler handler) {
        // The id is concatenated onto the path as given, so id 42 yields the server_url value
        // followed by /mine/updateAddress/42.
        final String url = context.getResources().getString(R.string.server_url) + "/mine/updateAddress/" + id;
        Map<String, String> map = new HashMap<>();
        map.put("address", st);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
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
}
