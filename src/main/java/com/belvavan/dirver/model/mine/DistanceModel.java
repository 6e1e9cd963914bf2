/*
 * Asks a route-matrix service at the server_host resource for the route between one origin and one
 * destination. Unlike the other models in this package, it keeps no Context field. getAddress uses
 * the passed context directly and writes the whole query into the URL string, so the parameter map
 * stays empty. The reply is parsed into a DistanceInfo and sent as message 101. On error, message
 * 102 carries the error's message text.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.DistanceInfo;
import com.belvavan.dirver.model.DistanceModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class DistanceModel  implements DistanceModelAble{
    @Override
    public void getAddress(Context context, String start, String end, final Handler handler) {
        // Starts as null and gets a URL only if both encodings succeed.
        String urlString = null;
            try {
                // URLEncoder turns spaces into + and escapes reserved characters. For example, "A
                // B&C" becomes "A+B%26C", so an address cannot split the query string.
                String origin = URLEncoder.encode(start, "UTF-8");
                String destination = URLEncoder.encode(end, "UTF-8");
                 urlString=  context.getResources().getString(R.string.server_host) + "/direction/v1/routematrix?output=json&origins=" + origin +
                        "&destinations=" +destination  + "&ak=YOUR_BAIDU_AK";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        // The map stays empty because every parameter is already in urlString.
        Map<String,String> map=new HashMap<>();
        HttpUtils.sendGet(urlString, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {

                // Gson maps the JSON reply onto DistanceInfo and throws if it does not fit.
                DistanceInfo info=new Gson().fromJson(data,DistanceInfo.class);
                Message message =  new Message();
                message.what = 101;
                message.obj = info;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message =  new Message();
                message.what = 102;
                // Unlike the other models, this 102 message carries text in obj.
                // Throwable.getMessage can return null, so receivers should allow for a null obj.
                message.obj = throwable.getMessage();
                handler.sendMessage(message);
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
