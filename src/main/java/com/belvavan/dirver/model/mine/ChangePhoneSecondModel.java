/*
 * Submits a new phone number for a person with a POST to server_url plus /mine/updatePhoneNum/ and
 * the personal id. setPhoneNumber stores the Context, and setChangePhone reads it to build the
 * URL. The number goes in the body under the key newPhone. The reply is parsed into a SendNoResult
 * and sent to the Handler as message 101. Any request error sends an empty message 102.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.ChangePhoneSecondModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ChangePhoneSecondModel implements ChangePhoneSecondModelAble{
    /**
     * Written by setPhoneNumber and read once, while the URL is assembled.
     */
    private Context context;
    @Override
    public void setPhoneNumber(Context context, String personalid, String phone, Handler handler) {
        this.context=context;
        setChangePhone(personalid,phone,handler);
    }

    private void setChangePhone(String personalid,String phone,final Handler handler){
        // The person is identified by the path, and only the new number is sent in the body.
        String url=context.getResources().getString(R.string.server_url)+"/mine/updatePhoneNum/"+personalid;
        Map<String,String> map=new HashMap<>();
        map.put("newPhone",phone);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // fromJson throws if the reply does not parse as a SendNoResult, and then no 101
                // message is sent.
                SendNoResult sendNoResult=new Gson().fromJson(s,SendNoResult.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The failure carries no object, so the cause is not visible to the handler.
                Message msg=new Message();
                msg.what=102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
