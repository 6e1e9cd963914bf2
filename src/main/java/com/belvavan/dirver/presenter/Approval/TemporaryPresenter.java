/*
 * Loads one page of entries for the temporary referendum screen. getIds shows a loading indicator,
 * then passes the id, the page number and retHandler to a TemporaryModel. The model's Message
 * comes back to retHandler. On status "0" it hands the TemporaryInfo to the view. On any other
 * status, or on code 102, it calls sendEntityError and shows a toast. Both codes hide the
 * indicator.
 */
package com.belvavan.dirver.presenter.Approval;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.TemporaryInfo;
import com.belvavan.dirver.model.Approval.TemporaryModel;
import com.belvavan.dirver.model.TemporaryModelAble;
import com.belvavan.dirver.view.temporary.TemporaryReferendumActivityAble;

public class TemporaryPresenter {
    private TemporaryReferendumActivityAble temporaryReferendumActivityAble;
    private TemporaryModelAble temporaryModelAble;
    public TemporaryPresenter(TemporaryReferendumActivityAble temporaryReferendumActivityAble){
        this.temporaryReferendumActivityAble = temporaryReferendumActivityAble;
        temporaryModelAble = new TemporaryModel();
    }
    /**
     * The presenter keeps no paging state, so the caller has to track which page to ask for.
     */
    public void getIds(Context context ,String id,String pageNo){
        temporaryReferendumActivityAble.showLoadingCircle();
        temporaryModelAble.getId(context,id,pageNo,retHandler);
    }
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    TemporaryInfo temporaryInfo = (TemporaryInfo) msg.obj;
                    if (temporaryInfo.getStatus().equals("0")){
                        temporaryReferendumActivityAble.sendEntity(temporaryInfo);
                    }else {
                        // sendEntityError runs on both failure paths. The view gets the same
                        // signal whether the server rejected the request or the network failed.
                        temporaryReferendumActivityAble.showToast(temporaryInfo.getMessage());
                        temporaryReferendumActivityAble.sendEntityError();
                    }
                    temporaryReferendumActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    temporaryReferendumActivityAble.hideLoadingCircle();
                    temporaryReferendumActivityAble.sendEntityError();
                    temporaryReferendumActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };
}
