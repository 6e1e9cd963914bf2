/*
 * Fetches guarantee messages for one personalid. getMessages shows a loading indicator and calls a
 * GuaranteeMessageModel, handing it guaranteeHandler. On status "0" the GuaranteeMessage in the
 * reply goes to the view's getMessage; otherwise its message is shown as a toast. Code 102 shows a
 * network-failure toast, and both codes hide the indicator.
 */
package com.belvavan.dirver.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.GuaranteeMessage;
import com.belvavan.dirver.model.guarantee.GuaranteeMessageModel;
import com.belvavan.dirver.model.guarantee.GuaranteeMessageModelAble;
import com.belvavan.dirver.view.mine.guarantee.GuaranteeActivityAble;

public class GuaranteeMessagePresenter {
    private GuaranteeMessageModelAble guaranteeMessageModelAble;
    private GuaranteeActivityAble guaranteeActivityAble;
    public GuaranteeMessagePresenter(GuaranteeActivityAble guaranteeActivityAble){
        this.guaranteeActivityAble = guaranteeActivityAble;
        guaranteeMessageModelAble = new GuaranteeMessageModel();
    }
    public void getMessages(Context context ,String personalid){
        guaranteeActivityAble.showLoadingCircle();
        guaranteeMessageModelAble.getMessage(context,personalid,guaranteeHandler);
    }
    /**
     * This handler does not call super.handleMessage. The base Handler's handleMessage does
     * nothing, so the behaviour is the same.
     */
    private Handler guaranteeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    GuaranteeMessage guaranteeMessage = (GuaranteeMessage) msg.obj;
                    if (guaranteeMessage.getStatus().equals("0")){
                        // The view's getMessage is the success callback and receives the whole
                        // entity.
                        guaranteeActivityAble.getMessage(guaranteeMessage);

                    }else {
                        guaranteeActivityAble.showToast(guaranteeMessage.getMessage());
                    }
                    guaranteeActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    guaranteeActivityAble.showToast("网络连接失败");
                    guaranteeActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
