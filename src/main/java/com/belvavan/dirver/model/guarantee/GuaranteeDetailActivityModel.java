/*
 * Submits a new insurance policy as a form POST and reports the reply to the caller's Handler.
 * generatePolicyAble stores the Context, and postMessage then reads it to resolve the insurance
 * server's base URL, sends the six fields, and parses the reply into SendNoResult. Success arrives
 * as message 101 with that object, and failure as message 102 with no object.
 */
package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class GuaranteeDetailActivityModel implements GuaranteeDetailActivityModelAble {

    /**
     * Must be set before postMessage runs, because the URL comes from its resources;
     * generatePolicyAble does this on every call.
     */
    private Context context;

    @Override
    public void generatePolicyAble(Context context, String insured, String driverid, String date, String insuranceTypeID, String money, String policyHolder, Handler handler) {
        this.context = context;
        postMessage(insured,driverid,date,insuranceTypeID,money,policyHolder,handler);
    }
    private void postMessage(String insured, String driverid, String date, String insuranceTypeID, String money, String policyHolder, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url_guarantee);
        String path = url+"/insurance/insures";
        // No field is checked here, so whatever the caller passes, including null, goes into the
        // form.
        Map<String, String> map = new HashMap<>();
        map.put("insured",insured);
        map.put("driverid",driverid);
        map.put("date",date);
        // The form key is spelled insuranceTypeId, with a lower-case d, whatever the parameter is
        // called.
        map.put("insuranceTypeId",insuranceTypeID);
        map.put("money",money);
        map.put("policyHolder",policyHolder);
        HttpUtils.sendPost(path, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                SendNoResult sendNoResult = gson.fromJson(result,SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = sendNoResult;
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
