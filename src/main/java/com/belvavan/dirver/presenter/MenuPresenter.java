/*
 * Connects a menu screen to MenuModel. getCoast passes the context, personal id and retHandler to
 * the model. retHandler turns a what-101 reply holding an OrderNumber into eight counts and hands
 * them to the view through sendCoast. A reply whose status is not "0", or any other message code,
 * reaches the view as nothing at all, so the screen keeps whatever counts it already shows.
 */
package com.belvavan.dirver.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.OrderNumber;
import com.belvavan.dirver.model.MenuModelAble;
import com.belvavan.dirver.model.mine.MenuModel;
import com.belvavan.dirver.view.MenuActivityAble;

public class MenuPresenter {
    /**
     * Built in a field initializer with no Looper argument, so it binds to the thread that
     * constructs the presenter, and its callbacks run on that thread.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    OrderNumber orderNumber = (OrderNumber) msg.obj;
                    // The eight counts go to sendCoast positionally, in the order confirming,
                    // transporting, loading, revoked, received, temporary, distribute, message.
                    // Reordering these getters silently swaps numbers on the screen.
                    if (orderNumber.getStatus().equals("0")) {
                        menuActivityAble.sendCoast(orderNumber.getResult().getConfirmingCount(),
                                orderNumber.getResult().getTransportingCount(),
                                orderNumber.getResult().getLoadingCount(),
                                orderNumber.getResult().getRevokedCount(),
                                orderNumber.getResult().getRecievedCount(),
                                orderNumber.getResult().getTemporaryCount(),
                                orderNumber.getResult().getDistributeCount(),
                                orderNumber.getResult().getMessageCount()
                               );
                    }
                    break;
            }
        }
    };

    private MenuActivityAble menuActivityAble;
    private MenuModelAble menuModelAble;

    public MenuPresenter(MenuActivityAble menuActivityAble) {
        this.menuActivityAble = menuActivityAble;
        menuModelAble = new MenuModel();
    }

    /**
     * retHandler is passed as the only route back, so results arrive asynchronously on the
     * presenter's thread rather than being returned here.
     */
    public void getCoast(Context context, String personalid) {
        menuModelAble.getCoast(context, personalid, retHandler);
    }
}
