/*
 * Looks up which bank a card number belongs to by sending a GET request to the server, then hands
 * the parsed reply to the view. Unlike the other presenters here, it calls HttpUtils directly and
 * does not go through a model and a Handler. The loading circle shown at the start is hidden in
 * both the success and the error callback.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.AvatarData;
import com.belvavan.dirver.utils.HttpUtils;
import com.belvavan.dirver.view.mine.EnterBankActivityAble;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class EnterBankPresenter {
    private EnterBankActivityAble enterBankActivityAble;

    public EnterBankPresenter(EnterBankActivityAble enterBankActivityAble) {
        this.enterBankActivityAble = enterBankActivityAble;
    }

    /**
     * 查询银行卡所属银行及卡类型(外部服务)
     *
     * @param bankNumber 银行卡号(无空格)
     */
    public void sendAvadter(Context context, String bankNumber) {
        enterBankActivityAble.showLoadingCircle();
        String url = context.getResources().getString(R.string.server_host) + "/bank/query";
        Map<String, String> map = new HashMap<>();
        map.put("cardnum", bankNumber);
        // The card number is sent as the cardnum query parameter, so the request becomes the
        // server_host string resource followed by /bank/query?cardnum=<number>.
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                enterBankActivityAble.hideLoadingCircle();
                // Gson maps the JSON reply onto AvatarData, and the loading circle is hidden
                // before the view receives the result.
                enterBankActivityAble.sendAvatar(new Gson().fromJson(result, AvatarData.class));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                enterBankActivityAble.hideLoadingCircle();
                enterBankActivityAble.showToast("网络连接失败");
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
