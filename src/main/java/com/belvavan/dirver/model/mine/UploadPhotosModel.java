/*
 * Uploads photos for a driver as multipart POSTs to the mine/uploadImg endpoint, either one file
 * or two at a time. Each public method stores the Context first, then calls a private sendPhoto
 * overload that reads server_url through it. Both overloads handle the reply the same way. A
 * SendNoResult parsed by Gson goes to the Handler as what 101, a request error goes as what 102
 * without an object, and a cancelled request sends nothing.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.UploadPhotosModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class UploadPhotosModel implements UploadPhotosModelAble {

    private Context context;

    @Override
    public void sendPhoto(Context context, String personalid, String type, String path, final Handler handler) {
        this.context = context;
        sendPhoto(personalid, type, path, handler);
    }

    private void sendPhoto(String personalid, String type, String path, final Handler handler) {
        // For personalid "42" the URL is server_url + "/mine/uploadImg/42", and the caller's type
        // value is sent alongside the file.
        String url = context.getResources().getString(R.string.server_url) + "/mine/uploadImg/" + personalid;
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // The single file is sent under the part name "1".
        map.put("1", new File(path));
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

    @Override
    public void sendPhotos(Context context, String personalid, String type, String positivePath, String contraryPath, final Handler handler) {
        this.context = context;
        sendPhoto(personalid, type, positivePath, contraryPath, handler);
    }

    private void sendPhoto(String personalid, String type, String positivePath, String contraryPath, final Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/mine/uploadImg/" + personalid;
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        // The positive path becomes part "1" and the contrary path part "2", so callers must pass
        // the pair in that order.
        map.put("1", new File(positivePath));
        map.put("2", new File(contraryPath));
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
