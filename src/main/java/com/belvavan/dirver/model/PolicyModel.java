package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.Policy;
import com.belvavan.dirver.model.guarantee.PolicyModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PolicyModel implements PolicyModelAble {
    private Context context;

    @Override
    public void getPolicy(Context context, String personalid, String stage, Handler handler) {
        this.context = context;
        loadPolicy(personalid,stage,handler);
    }

    private void loadPolicy(String personalid, String state, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url_guarantee);
        String path = url+"/insurance/insuranceOrders";
        Map<String, String> map= new HashMap<>();
        map.put("driverid",personalid);
        map.put("state",state);
        HttpUtils.sendGet(path, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Policy policy = gson.fromJson(result, Policy.class);
                Message message = new Message();
                message.what = 101;
                message.obj = policy;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
