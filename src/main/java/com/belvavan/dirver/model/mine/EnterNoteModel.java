/*
 * Registers a bank card for a person with a POST to server_url plus /mine/bankcardinfos/ and the
 * personal id. The body holds the bank name, card type, card number, id number, holder name and
 * phone. setBankCard stores the Context, and setBankIdCard reads it to build the URL. Unlike the
 * other models, the success reply is not parsed. Message 101 carries no object, so the receiver
 * learns only that the request completed, not what the body said.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.R;
import com.belvavan.dirver.model.EnterNoteModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class EnterNoteModel implements EnterNoteModelAble{
    /**
     * Set by setBankCard before setBankIdCard uses it.
     */
    private Context context;
    @Override
    public void setBankCard(Context context, String personalid, String bankName, String cardType, String cardNum, String idCard,String phone, String name, Handler handler) {
        this.context=context;
        setBankIdCard(personalid,bankName,cardType,cardNum,idCard,phone,name,handler);
    }


    private void setBankIdCard(String personalid,String bankName,String cardType,String cardNum,String idCard,String phone,String name,final Handler handler){
        String url=context.getResources().getString(R.string.server_url)+"/mine/bankcardinfos/"+personalid;
        Map<String,String> map=new HashMap<>();
        // Parameter names differ from the keys sent. idCard goes out as idNumber and phone as
        // phoneNumber.
        map.put("bankName",bankName);
        map.put("cardType",cardType);
        map.put("cardNum",cardNum);
        map.put("idNumber",idCard);
        map.put("name",name);
        map.put("phoneNumber",phone);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The response body s is ignored, so any server-side rejection inside a successful
                // HTTP reply still reaches the handler as 101.
                Message msg=new Message();
                msg.what=101;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failure also sends a bare code with no object.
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
