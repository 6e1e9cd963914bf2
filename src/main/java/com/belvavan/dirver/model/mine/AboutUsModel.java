/*
 * Fetches app update information with a GET to the server_update resource URL and reports the
 * result to an Android Handler. getUpdate stores the caller's Context in a field, and getAppUpdate
 * then reads that field to resolve the URL, so the field must be set before the request is built.
 * Gson parses the reply into an UpdateEntity, which is sent as message 101 with the entity in obj.
 * A request error sends message 102 with no payload.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.UpdateEntity;
import com.belvavan.dirver.model.AboutUsModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class AboutUsModel implements AboutUsModelAble{

    /**
     * Overwritten on every getUpdate call and read only while the URL is built, never inside the
     * callbacks.
     */
    private Context context;

    @Override
    public void getUpdate(Context context, Handler handler) {
        this.context=context;
        getAppUpdate(handler);
    }

    private void getAppUpdate(final Handler handler){
        String url= context.getResources().getString(R.string.server_update);
        Map<String,String> map=new HashMap<>();
        // A fixed personnelType value goes with every request, and this method adds no other query
        // parameter.
        map.put("personnelType","2");
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Gson.fromJson throws if the body is not JSON that fits UpdateEntity, and in that
                // case no message is built.
                UpdateEntity updateEntity=new Gson().fromJson(s,UpdateEntity.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=updateEntity;
                // sendMessage queues the message on the Handler's own thread, so the caller's
                // handleMessage runs there, not on the thread that runs this callback.
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message msg=new Message();
                // No obj is attached, so a handler that receives 102 sees a null msg.obj and gets
                // no detail about the failure.
                msg.what=102;
                handler.sendMessage(msg);
            }

            // A cancelled request posts nothing to the handler from here.
            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
