/*
 * Loads a Policy for one personalid, filtered by state. getInformations shows a loading indicator
 * and calls a PolicyActivityModel with inforHandler. On status "0" the handler passes the Policy
 * to sendEntity; otherwise it shows the Policy's message as a toast. Code 102 shows a network
 * error, and both codes hide the indicator.
 */
package com.belvavan.dirver.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.adapter.Policy;
import com.belvavan.dirver.model.guarantee.PolicyActivityModel;
import com.belvavan.dirver.model.guarantee.PolicyActivityModelAble;
import com.belvavan.dirver.view.mine.guarantee.PolicyActivityAble;

public class PolicyActivityPresenter {
    private PolicyActivityModelAble policyActivityModelAble;
    private PolicyActivityAble policyActivityAble;
    public PolicyActivityPresenter(PolicyActivityAble policyActivityAble){
        this.policyActivityAble = policyActivityAble;
        policyActivityModelAble = new PolicyActivityModel();
    }
    /**
     * state is passed on as given. The presenter does not check which values the model accepts.
     */
    public void getInformations (Context context ,String personalid,String state){
        policyActivityAble.showLoadingCircle();
        policyActivityModelAble.getInformation(context,personalid,state,inforHandler);
    }

    private Handler inforHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    Policy policy = (Policy) msg.obj;
                    if (policy.getStatus().equals("0")){
                        policyActivityAble.sendEntity(policy);
                    }else {
                        policyActivityAble.showToast(policy.getMessage());
                    }
                    policyActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    policyActivityAble.hideLoadingCircle();
                    policyActivityAble.showToast("网络错误");
                    break;
                // Any other code is ignored. The indicator is hidden only in the two cases above.
                default:
                    break;
            }
        }
    };
}
