/*
 * Asks the server's verification route about a person's payment password and relays the answer to
 * a Handler. judgePayPWD stores the Context for judgePaypwd, which posts to a URL ending in the
 * person id. The reply is parsed into a SendNoResult and sent as what 101. An error sends what 102
 * with no object, and a cancelled call sends nothing.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.PayPassWordModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PayPassWordModel implements PayPassWordModelAble {
    private Context context;

    @Override
    public void judgePayPWD(Context context, String personalid, Handler handler) {
        this.context = context;
        judgePaypwd(personalid, handler);
    }

    private void judgePaypwd(String personalid, final Handler handler) {
        final String PayPwdUrl = context.getResources().getString(R.string.server_url) + "/mine/verification/" + personalid;
        Map<String, String> map = new HashMap<>();
        // The payPWD field is always sent with an empty value, so the only caller-specific input
        // in the request is the person id in the path.
        map.put("payPWD", "");
        HttpUtils.sendPost(PayPwdUrl, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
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
