/*
 * Fetches a driver's summary figures with a GET to the server_coast resource URL. getCoast stores
 * the Context, and getOrderCoast reads it to resolve the URL. The query sends the person id and a
 * personnel type of driver. The reply is parsed into an OrderNumber and sent to the Handler as
 * message 101. A request error sends an empty message 102.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.OrderNumber;
import com.belvavan.dirver.model.MenuModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MenuModel  implements MenuModelAble{
    /**
     * Set by getCoast and read once, while the URL is resolved.
     */
    private Context context;
    @Override
    public void getCoast(Context context, String personalid, Handler handler) {
        this.context=context;
        getOrderCoast(personalid,handler);
    }


/*
     获取个人司机各项数据
 */
    private void getOrderCoast(String personalid,final Handler handler){
        String url=context.getResources().getString(R.string.server_coast);
        Map<String,String> map=new HashMap<>();
        // The id goes in the query string under personnelId, not in the URL path as in the bank
        // and bill models.
        map.put("personnelId",personalid);
        // The value is the text driver, while AboutUsModel sends a number under this same key to
        // its own endpoint.
        map.put("personnelType","driver");
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // fromJson throws if the body does not parse as an OrderNumber.
                OrderNumber orderNumber=new Gson().fromJson(s,OrderNumber.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=orderNumber;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The failure message has no obj.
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
