/*
 * Requests the mileage record for one driver and hands the result to a Handler as an Android
 * Message. getMileage saves the Context first because loadMileage reads it to build the URL from
 * the server_url string resource. The driver id travels as a GET parameter. On success the JSON
 * body is parsed into a MileageEntity and sent as what 101; on error, what 102 is sent with an
 * empty obj.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MileageEntity;
import com.belvavan.dirver.model.MileageModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MileageModel implements MileageModelAble {
    private Context context;

    @Override
    public void getMileage(Context context, String driverId, Handler handler) {
        this.context = context;
        loadMileage(driverId, handler);
    }

    private void loadMileage(String driverId, final Handler handler) {
        final String Url = context.getResources().getString(R.string.server_url) + "/home/mileageRecord";
        Map<String, String> map = new HashMap<>();
        map.put("driverId", driverId);
        HttpUtils.sendGet(Url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MileageEntity mileageEntity = new Gson().fromJson(result, MileageEntity.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = mileageEntity;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            // Cancellation posts no message, so a waiting caller sees neither 101 nor 102 in that
            // case.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
