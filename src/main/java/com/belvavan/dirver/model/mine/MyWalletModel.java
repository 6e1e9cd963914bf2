package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyWallet;
import com.belvavan.dirver.model.MyWalletModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyWalletModel implements MyWalletModelAble {
    private Context context;

    @Override
    public void getBalance(Context context, String id_card, String id_state, String view_id, String view_type, Handler handler) {
        this.context = context;
        loadBalance(id_card, id_state, view_id, view_type, handler);
    }

    private void loadBalance(String id_card, String id_state, String view_id, String view_type, final Handler handler) {
        final String InformationUrl = context.getResources().getString(R.string.server_path) + "belvavan_app/rest/message/v1/messages/payment";
        Map<String, String> map = new HashMap<>();
        map.put("personnelId", id_card);
        map.put("amount", id_state);
        map.put("operationType", view_id);
        map.put("paymentType", view_type);
        HttpUtils.sendPut(InformationUrl, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MyWallet myWallet=new Gson().fromJson(result,MyWallet.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=myWallet;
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
