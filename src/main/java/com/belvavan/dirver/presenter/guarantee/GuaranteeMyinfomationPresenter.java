/*
 * Loads a MyPageInfo for one personalid. getInformations shows a loading indicator and calls a
 * GuaranteeMyinfomationModel with inforHandler. On status "0" the entity goes to sendEntity; any
 * other status shows the server's message, and code 102 shows a network error. Both codes hide the
 * indicator.
 */
package com.belvavan.dirver.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.model.guarantee.GuaranteeMyinfomationModel;
import com.belvavan.dirver.model.guarantee.GuaranteeMyinfomationModelAble;
import com.belvavan.dirver.view.mine.guarantee.GuaranteeDetailActivityAble;

public class GuaranteeMyinfomationPresenter {
    /**
     * This is the same view type that GuaranteeDetailActivityPresenter drives, so one view can
     * serve both presenters.
     */
    private GuaranteeDetailActivityAble guaranteeDetailActivityAble;
    private GuaranteeMyinfomationModelAble guaranteeMyinfomationModelAble;
    public GuaranteeMyinfomationPresenter(GuaranteeDetailActivityAble guaranteeDetailActivityAble){
        this.guaranteeDetailActivityAble = guaranteeDetailActivityAble;
        guaranteeMyinfomationModelAble = new GuaranteeMyinfomationModel();
    }
    public void getInformations (Context context ,String personalid){
        guaranteeDetailActivityAble.showLoadingCircle();
        guaranteeMyinfomationModelAble.getInformation(context,personalid,inforHandler);
    }

    private Handler inforHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    MyPageInfo myPageInfo = (MyPageInfo) msg.obj;
                    if (myPageInfo.getStatus().equals("0")){
                        guaranteeDetailActivityAble.sendEntity(myPageInfo);
                    }else {
                        guaranteeDetailActivityAble.showToast(myPageInfo.getMessage());
                    }
                    guaranteeDetailActivityAble.hideLoadingCircle();
                    break;
                // Here the indicator is hidden before the toast. Both calls run within the same
                // message, so the order does not change the result.
                case 102:
                    guaranteeDetailActivityAble.hideLoadingCircle();
                    guaranteeDetailActivityAble.showToast("网络错误");
                    break;
                default:
                    break;
            }
        }
    };
}
