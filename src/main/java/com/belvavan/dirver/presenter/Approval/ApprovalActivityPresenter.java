/*
 * Submits the approval request form. getInfos shows a loading indicator, then passes every form
 * field and retHandler to an ApprovalActivityModel it creates itself. The model replies with a
 * Message. retHandler turns that reply into a toast, moves to the next screen on success, and
 * hides the indicator. The presenter holds the view and model for its whole lifetime and shares no
 * other state.
 */
package com.belvavan.dirver.presenter.Approval;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.Approval.ApprovalActivityModel;
import com.belvavan.dirver.model.ApprovalActivityModelAble;
import com.belvavan.dirver.view.temporary.ApprovalActivityAble;

public class ApprovalActivityPresenter {
    private ApprovalActivityModelAble approvalActivityModelAble;
    private ApprovalActivityAble approvalActivityAble;
    public ApprovalActivityPresenter(ApprovalActivityAble approvalActivityAble){
        this.approvalActivityAble = approvalActivityAble;
        approvalActivityModelAble = new ApprovalActivityModel();
    }
    /**
     * The four image arguments and the other fields go to the model unchanged and in this order.
     * The loading indicator is shown before the call so the hide calls in retHandler have
     * something to close.
     */
    public void getInfos(Context context,String personalid,String category,String money,String begcontent,String vipNum,String location,String imageview1,String imageview2,String imageview3,String imageview4){
      approvalActivityAble.showLoadingCircle();
      approvalActivityModelAble.getInfo(context,personalid, category, money, begcontent, vipNum, location, imageview1, imageview2, imageview3, imageview4, retHandler);
    }
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * presenter, so the view calls below run on that thread. It is a field initializer, so it
     * already exists when getInfos first runs.
     */
    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Only status "0" counts as success and starts the next screen. Any other
                    // status shows the failure toast and leaves the user on the form.
                    if (sendNoResult.getStatus().equals("0")){
                        approvalActivityAble.showToast("提交成功");
                        approvalActivityAble.startIntent();
                    }else {
                        approvalActivityAble.showToast("提交失败");
                    }
                    approvalActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    approvalActivityAble.showToast("网络连接失败");
                    approvalActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
