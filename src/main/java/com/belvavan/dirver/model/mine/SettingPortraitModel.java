/*
 * Uploads a driver's head photo as a multipart POST and passes the parsed reply to a Handler.
 * upPhoto saves the Context into the field before upLoad runs, because upLoad needs it to read the
 * server_url resource. Success posts what 101 with a SendNoResult, and failure posts what 102 with
 * no object. A cancelled upload posts nothing.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.SettingPortraitModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SettingPortraitModel implements SettingPortraitModelAble {

    private Context context;

    @Override
    public void upPhoto(Context context, String personalid, String vipNum, String path, final Handler handler) {
        this.context = context;
        upLoad(personalid, vipNum, path, handler);
    }


    private void upLoad(String personalid, String vipNum, String path, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/mine/updateHeadPhoto";
        // Object values let the map mix plain strings with a File. The photo part is named head,
        // and the two ids go as driverId and vipNum.
        Map<String, Object> map = new HashMap<>();
        // Unlike the other mine models here, the driver id goes in the form body, not on the URL
        // path.
        map.put("driverId", personalid);
        map.put("vipNum", vipNum);
        map.put("head", new File(path));
        HttpUtils.sendFilePost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult noResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = noResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg=new Message();
                msg.what=102;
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
