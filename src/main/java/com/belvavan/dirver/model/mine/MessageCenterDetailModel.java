/*
 * Runs two independent message-center requests that share one Context field. setMessage sends a
 * GET to server_url plus /goods/consentrevocation with goodsid, type and revokeid. setMessageState
 * sends a GET to the server_messagestate resource URL with messageid. Each public method stores
 * the Context before its private worker reads it. Both report a parsed SendNoResult as message 101
 * and an empty message 102 on error, so a Handler used for both cannot tell the replies apart by
 * msg.what.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.MessageCenterDetailModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MessageCenterDetailModel  implements MessageCenterDetailModelAble{

    /**
     * Overwritten by whichever public method runs last. It is read only while a URL is built, so
     * an earlier request already in flight is not affected.
     */
    private Context context;
    @Override
    public void setMessage(Context context, String goodsid, String type,String revokeid, Handler handler) {
        this.context=context;
        setMessageLoad(goodsid,type,revokeid,handler);
    }


    /*
     同意或拒绝撤销
     */
    private void setMessageLoad(String goodsid,String type,String revokeid,final Handler handler){
        String url=context.getResources().getString(R.string.server_url)+"/goods/consentrevocation";
        Map<String,String> map=new HashMap<>();
        // goodsid goes out under the key publishcarid.
        map.put("publishcarid",goodsid);
        // type is forwarded unchanged, and this code sends whatever value the caller chose.
        map.put("type",type);
        map.put("revokeid",revokeid);
        // Because this is a GET, all three values travel in the query string.
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The server's answer to the action is inside the parsed SendNoResult.
                SendNoResult sendNoResult=new Gson().fromJson(s, SendNoResult.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // No cause is attached to the failure message.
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


    @Override
    public void setMessageState(Context context, String messageid, Handler handler) {
        this.context=context;
        putMessageState(messageid,handler);
    }


    private void putMessageState(String messageid,final Handler handler){
        // The URL comes from its own resource string, not from server_url plus a path.
        String url=context.getResources().getString(R.string.server_messagestate);
        Map<String,String> map=new HashMap<>();
        // Only the message id is sent, and no person id goes with it.
        map.put("messageid",messageid);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // fromJson throws on a reply that does not fit SendNoResult, and then no 101
                // message is posted.
                SendNoResult sendNoResult=new Gson().fromJson(s,SendNoResult.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Same bare 102 as setMessage, so the two failures are indistinguishable to a
                // shared handler.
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
