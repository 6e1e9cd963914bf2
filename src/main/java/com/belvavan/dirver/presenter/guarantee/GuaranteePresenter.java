/*
 * Requests guarantee data with no argument besides the Context. sendGuarantee shows a loading
 * indicator and passes guaranteeHandler to a GuaranteeModel. On status "0" the Guarantee goes to
 * the view's sendMessage; otherwise its message is shown as a toast. Code 102 reports a network
 * failure, and each handled code hides the indicator.
 */
package com.belvavan.dirver.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.Guarantee;
import com.belvavan.dirver.model.guarantee.GuaranteeModel;
import com.belvavan.dirver.model.guarantee.GuaranteeModelAble;
import com.belvavan.dirver.view.mine.guarantee.GuaranteeActivityAble;

public class GuaranteePresenter {
    private GuaranteeModelAble guaranteeModelAble;
    private GuaranteeActivityAble guaranteeActivityAble;
    public GuaranteePresenter(GuaranteeActivityAble guaranteeActivityAble){
        this.guaranteeActivityAble = guaranteeActivityAble;
        guaranteeModelAble = new GuaranteeModel();
    }
    /**
     * No user or filter argument is passed, so what is fetched depends only on the model and the
     * Context.
     */
    public void sendGuarantee(Context context ){
        guaranteeActivityAble.showLoadingCircle();
        guaranteeModelAble.sendGuaranteeWeb(context,guaranteeHandler);
    }
    private Handler guaranteeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    Guarantee guarantee = (Guarantee) msg.obj;
                    // Status is compared as the string "0", not as a number, so a value such as
                    // "00" takes the failure branch.
                    if (guarantee.getStatus().equals("0")){
                        guaranteeActivityAble.sendMessage(guarantee);
                    }else {
                        guaranteeActivityAble.showToast(guarantee.getMessage());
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
