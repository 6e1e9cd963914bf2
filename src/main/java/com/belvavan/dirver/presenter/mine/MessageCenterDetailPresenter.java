/*
 * Makes two separate message-center requests. setMessageDetail sends the goods id, type and revoke
 * id to the model, and retHandler picks the success or error screen from the reply.
 * setMessageState sends a message id through its own handler. That handler takes no action on any
 * result.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.MessageCenterDetailModelAble;
import com.belvavan.dirver.model.mine.MessageCenterDetailModel;
import com.belvavan.dirver.view.mine.MessageCenterDetailActivityAble;

public class MessageCenterDetailPresenter {
    private MessageCenterDetailActivityAble messageCenterDetailActivityAble;
    private MessageCenterDetailModelAble messageCenterDetailModelAble;

    public MessageCenterDetailPresenter(MessageCenterDetailActivityAble messageCenterDetailActivityAble){
        this.messageCenterDetailActivityAble = messageCenterDetailActivityAble;
        messageCenterDetailModelAble = new MessageCenterDetailModel();
    }

    /**
     * Status "0" leads to startIntent. Any other status shows the server message and calls
     * startErrorIntent. 102 is toasted as a network error. The spinner is hidden after every
     * handled case.
     */
    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if(sendNoResult.getStatus().equals("0")){
                        messageCenterDetailActivityAble.startIntent();
                    }else{
                        messageCenterDetailActivityAble.showToast(sendNoResult.getMessage());
                        messageCenterDetailActivityAble.startErrorIntent();
                    }
                    messageCenterDetailActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    messageCenterDetailActivityAble.showToast("网络连接错误");
                    messageCenterDetailActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    public void setMessageDetail(Context context,String goodid,String type,String revokeid){
        messageCenterDetailActivityAble.showLoadingCircle();
        messageCenterDetailModelAble.setMessage(context,goodid,type,revokeid,retHandler);
    }

    /**
     * The reply is received but nothing is done even for status "0", and 102 has no case, so
     * failures here pass silently.
     */
    private Handler messageStateHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult)msg.obj;
                    if(sendNoResult.getStatus().equals("0")){
                        //不作为
                    }
                    break;
            }
        }
    };
    public void setMessageState(Context context,String messageid){
        // No spinner is shown for this call.
        messageCenterDetailModelAble.setMessageState(context,messageid,messageStateHandler);
    }
}
