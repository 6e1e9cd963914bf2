/*
 * Fetches one page of a person's message records from the server and reports the outcome to the
 * caller's Handler. getMessage stores the Context in a field and then calls the private request
 * method, which reads that field to resolve the server_url base, so the field must be set first. A
 * successful response is parsed with Gson into a MessageCenter and sent as what 101. A request
 * error sends what 102 with no payload, and a cancelled request sends nothing.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MessageCenter;
import com.belvavan.dirver.model.MessageCenterModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MessageCenterModel implements MessageCenterModelAble {
    private Context context;

    @Override
    public void getMessage(Context context, String id, String pageNo, String pageCont, Handler handler) {
        this.context = context;
        getMessageCenterList(id, pageNo, pageCont, handler);
    }

    private void getMessageCenterList(String id, String pageNo, String pageCont, final Handler handler) {
        final String Url = context.getResources().getString(R.string.server_url) + "/mine/myinformation/messageRecord";
        Map<String, String> map = new HashMap<>();
        map.put("personnelId", id);
        map.put("pageNo", pageNo);
        // The pageCont argument goes out under the key pageCount, and both page values are passed
        // through unchanged as strings.
        map.put("pageCount", pageCont);
        HttpUtils.sendGet(Url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MessageCenter messageCenter = new Gson().fromJson(result, MessageCenter.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = messageCenter;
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
