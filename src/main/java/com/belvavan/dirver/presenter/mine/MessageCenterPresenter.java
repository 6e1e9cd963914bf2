/*
 * Loads one page of message-center entries for a person. getMessage shows a spinner and asks the
 * model. retHandler passes the parsed MessageCenter to the view or signals an error.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.MessageCenter;
import com.belvavan.dirver.model.MessageCenterModelAble;
import com.belvavan.dirver.model.mine.MessageCenterModel;
import com.belvavan.dirver.view.mine.MessageCenterActivityAble;

public class MessageCenterPresenter {
    private MessageCenterActivityAble messageCenterActivityAble;
    private MessageCenterModelAble messageCenterModelAble;

    public MessageCenterPresenter(MessageCenterActivityAble messageCenterActivityAble) {
        this.messageCenterActivityAble = messageCenterActivityAble;
        messageCenterModelAble = new MessageCenterModel();
    }

    /**
     * Status "0" hands the entity to the view. Otherwise the server message is shown and
     * sendEntityError lets the view handle the failure. 102 also calls sendEntityError, so the
     * view gets one error path for both. The spinner is hidden in every handled case.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    MessageCenter messageCenter = (MessageCenter) msg.obj;
                    if (messageCenter.getStatus().equals("0")){
                        messageCenterActivityAble.sendEntity(messageCenter);
                    }else{
                        messageCenterActivityAble.showToast(messageCenter.getMessage());
                        messageCenterActivityAble.sendEntityError();
                    }
                    messageCenterActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    messageCenterActivityAble.sendEntityError();
                    messageCenterActivityAble.showToast("网络连接失败");
                    messageCenterActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    /**
     * The page number and page size arrive as strings and go to the model as they are.
     */
    public void getMessage(Context context, String personnelId, String pageNo, String pageCount) {
        messageCenterActivityAble.showLoadingCircle();
        messageCenterModelAble.getMessage(context, personnelId, pageNo, pageCount, retHandler);
    }

}
