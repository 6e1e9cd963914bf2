/*
 * Loads policy history for one ownerid and state. getPolicy shows a loading indicator and asks a
 * PolicyModel, passing retHandler. On status "0" the Policy goes to the view's sendMessage;
 * otherwise its message is shown. Code 102 shows a network failure. The indicator is hidden for
 * both codes.
 */
package com.belvavan.dirver.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.adapter.Policy;
import com.belvavan.dirver.model.PolicyModel;
import com.belvavan.dirver.model.guarantee.PolicyModelAble;
import com.belvavan.dirver.view.mine.guarantee.PolicyHistoryActivityAble;

public class PolicyHistoryPresenter {
    private PolicyHistoryActivityAble policyHistoryActivityAble;
    private PolicyModelAble policyModelAble;
    public PolicyHistoryPresenter(PolicyHistoryActivityAble policyHistoryActivityAble){
        this.policyHistoryActivityAble = policyHistoryActivityAble;
        policyModelAble = new PolicyModel();
    }
    /**
     * ownerid and state go straight to the model. Calling again while a request is pending sends a
     * second request, and both replies reach retHandler.
     */
    public void getPolicy(Context context ,String ownerid,String state){
        policyHistoryActivityAble.showLoadingCircle();
        policyModelAble.getPolicy(context,ownerid,state,retHandler);
    }
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:

                    Policy policy = (Policy) msg.obj;
                    if (policy.getStatus().equals("0")){
                        policyHistoryActivityAble.sendMessage(policy);
                    }else {
                        policyHistoryActivityAble.showToast(policy.getMessage());
                    }
                    policyHistoryActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    policyHistoryActivityAble.showToast("网络连接失败");
                    policyHistoryActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
