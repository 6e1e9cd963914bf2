/*
 * Uploads the two identity card images for the stored user as a "driver" and reports the outcome
 * to the card screen. The user id is read from SpUtils under "personalid", and the model performs
 * the request. The xUtils callback then parses the reply with Gson and drives the view's toast,
 * loading circle and closing.
 */
package com.belvavan.dirver.presenter.loginregister.Certification;

import android.content.Context;

import com.google.gson.Gson;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.idcard.CardModel;
import com.belvavan.dirver.model.idcard.CardModelAble;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.loginregister.CardActivityAble;

import org.xutils.common.Callback;

public class CardPresenter {

    CardModelAble cardModelAble;
    CardActivityAble cardActivityAble;
    public  CardPresenter(CardActivityAble cardActivityAble){
        this.cardActivityAble = cardActivityAble;
        this.cardModelAble = new CardModel();
    }

    public void uploadIdentityCard(Context context, String cardFront,String cardBack){
        String shipperId = SpUtils.getID(context, "personalid");
        String personType = "driver";
        cardActivityAble.showLoadingCircle();
        // xUtils calls onFinished after onSuccess, onError or onCancelled, so the loading circle
        // is hidden again there even where a branch already hid it.
        cardModelAble.uploadIdentityCard(context, shipperId, personType, cardFront, cardBack, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                SendNoResult sResult =gson.fromJson(result, SendNoResult.class);
                cardActivityAble.showToast(sResult.getMessage());
                // Only status "0" closes the screen; any other status leaves it open with the
                // server's message shown above.
                if (sResult.getStatus().equals("0")){
                    cardActivityAble.finishOwn();
                }
                cardActivityAble.hideLoadingCircle();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                cardActivityAble.showToast("网络错误");
                cardActivityAble.hideLoadingCircle();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                cardActivityAble.hideLoadingCircle();
            }

            @Override
            public void onFinished() {
                cardActivityAble.hideLoadingCircle();
            }
        });

    }
}
