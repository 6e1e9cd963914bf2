/*
 * Requests a person's task orders page by page and reports the outcome through a Handler. The
 * public entry stores the Context in a field before delegating, because the private worker reads
 * the server URL through that field rather than a parameter. A response that parses as MyTaskinfo
 * arrives as message 101. One that fails that parse is reread as SendResult and arrives as 111,
 * and a transport error arrives as 102 with its message text.
 */
package com.belvavan.dirver.model.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyTaskinfo;
import com.belvavan.dirver.entity.SendResult;
import com.belvavan.dirver.model.MyTaskActivityModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyTaskActivityModel implements MyTaskActivityModelAble{

/**
 * Overwritten on every getMyTasksDemand call, and it must be set before getMyTaskDemand runs,
 * which the public method ensures by assigning it first.
 */
private Context context;

    @Override
    public void getMyTasksDemand(Context context, String id, String pageNo,String pageCount, Handler handler) {
        this.context=context;
        getMyTaskDemand(id,pageNo,pageCount,handler);

    }

    private void getMyTaskDemand(final String id, String pageNo, String pageCount, final Handler handler) {
        String url=context.getResources().getString(R.string.server_url)+"/mine/taskOrder";
        Map<String, String> map=new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("pageCount",pageCount);
        // Paging and the person ID travel as the query parameters pageNo, pageCount and personID
        // rather than in the path.
        map.put("personID",id);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Message message=new Message();
                try {
                    MyTaskinfo myTaskinfo = new Gson().fromJson(result, MyTaskinfo.class);
                    message.obj=myTaskinfo;
                    message.what=101;
                }catch (Exception e){
                    // Response did not match the task list; read it as a plain result instead
                    SendResult sendResult=new Gson().fromJson(result,SendResult.class);
                    message.obj=sendResult;
                    message.what=111;
                }

                // Sent once, after whichever branch filled in obj and what.
                handler.sendMessage(message);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message=new Message();
                message.what=102;
                message.obj=ex.getMessage();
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
