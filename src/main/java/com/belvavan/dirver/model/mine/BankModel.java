/*
 * Loads one person's bank cards with a GET to server_url plus /mine/bankcards/ and the personal
 * id. getBank stores the Context first, and getBankCard reads it to resolve the base URL. On
 * success, Gson parses the reply into a BankResult and sends it to the Handler as message 101. On
 * any request error, message 102 is sent with no object.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.BankResult;
import com.belvavan.dirver.model.BankModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class BankModel implements BankModelAble{
    /**
     * Set by getBank before each request and read only while the URL is built.
     */
    private Context context;

    @Override
    public void getBank(Context context, String personalid, Handler handler) {
        this.context=context;
        getBankCard(personalid,handler);
    }

    private void getBankCard(String personalid,final Handler handler){
        // The id is appended as the last path segment. For example, personalid "17" gives
        // <server_url>/mine/bankcards/17.
        String url=context.getResources().getString(R.string.server_url)+"/mine/bankcards/"+personalid;
        // The map stays empty because the id travels in the path, not the query.
        Map<String,String> map=new HashMap<>();
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // fromJson throws on a body that does not parse as a BankResult, and then no 101
                // message is sent.
                BankResult bankResult=new Gson().fromJson(s,BankResult.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=bankResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message msg=new Message();
                // The error message carries no cause, so the receiver only knows the request
                // failed.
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
