/*
 * Sends one request form, with up to four optional pictures, as a file POST and reports the
 * outcome to the caller's Handler. getInfo builds the URL from the server_url resource and the
 * user id, fills one map with text fields and File objects, and hands it to
 * HttpUtils.sendFilePost. The reply arrives in the callback: a body parsed into SendNoResult goes
 * to the Handler as message 101, and a failure goes as message 102 with the error text.
 */
package com.belvavan.dirver.model.Approval;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.ApprovalActivityModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ApprovalActivityModel implements ApprovalActivityModelAble {
    @Override
    public void getInfo(Context context, String personalid, String category, String money, String begcontent, String vipNum, String location, String imageview1, String imageview2, String imageview3, String imageview4, final Handler handler) {
        String path = context.getResources().getString(R.string.server_url)+"/proceedingbeg/begs/"+personalid;
        // Values are typed Object because the text fields and the File entries share this one map.
        Map<String, Object> map = new HashMap<>();
        map.put("category",category);
        map.put("money",money);
        map.put("begcontent",begcontent);
        map.put("vipNum",vipNum);
        map.put("location",location);
        // TextUtils.isEmpty is true for both null and "", so a missing path adds no key at all;
        // with only imageview1 set, the map holds five text fields and one file.
        if (!TextUtils.isEmpty(imageview1)){
            File file = new File(imageview1);
            map.put("imageview1",file);
        }
        if (!TextUtils.isEmpty(imageview2)){
            File file = new File(imageview2);
            map.put("imageview2",file);
        }
        if (!TextUtils.isEmpty(imageview3)){
            File file = new File(imageview3);
            map.put("imageview3",file);
        }
        if (!TextUtils.isEmpty(imageview4)){
            File file = new File(imageview4);
            map.put("imageview4",file);
        }
        HttpUtils.sendFilePost(path, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                SendNoResult sendNoResult = gson.fromJson(result, SendNoResult.class);
                Message message = new Message();
                // Callers tell success from failure by what: 101 here, 102 in onError.
                message.what = 101;
                message.obj = sendNoResult;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                // Only the exception's message text is passed on, not the exception itself.
                message.obj = ex.getMessage();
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
