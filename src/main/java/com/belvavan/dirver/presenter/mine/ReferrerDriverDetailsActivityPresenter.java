/*
 * Submits a driver's ID, recruit id, name and phone, and on success lets the view continue through
 * startIntent. getIds shows the loading circle and passes all four values, together with
 * retHandler, to the model. The handler maps a 101 reply carrying a SendNoResult, or a 102
 * failure, to view calls.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.ReferrerDriverDetailsActivityModelAble;
import com.belvavan.dirver.model.mine.ReferrerDriverDetailsActivityModel;
import com.belvavan.dirver.view.mine.ReferrerDriverDetailsActivityAble;

public class ReferrerDriverDetailsActivityPresenter {
    private ReferrerDriverDetailsActivityAble referrerDriverDetailsActivityAble;
    private ReferrerDriverDetailsActivityModelAble referrerDriverDetailsActivityModelAble;

    public ReferrerDriverDetailsActivityPresenter(ReferrerDriverDetailsActivityAble referrerDriverDetailsActivityAble) {
        this.referrerDriverDetailsActivityAble = referrerDriverDetailsActivityAble;
        referrerDriverDetailsActivityModelAble = new ReferrerDriverDetailsActivityModel();
    }

    /**
     * The handler is created at construction, so it is tied to the constructing thread's Looper.
     * Messages with any other what value have no effect.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Status "0" calls startIntent. Any other status shows the server's message
                    // and does not call startIntent. Both outcomes then hide the loading circle.
                    if (sendNoResult.getStatus().equals("0")) {
                        referrerDriverDetailsActivityAble.startIntent();
                    } else {
                        referrerDriverDetailsActivityAble.showToast(sendNoResult.getMessage());
                    }
                    referrerDriverDetailsActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    referrerDriverDetailsActivityAble.hideLoadingCircle();
                    referrerDriverDetailsActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    public void getIds(Context context, String driverID, String recruitId, String driverName, String driverPhone) {
        referrerDriverDetailsActivityAble.showLoadingCircle();
        referrerDriverDetailsActivityModelAble.getId(context, driverID, recruitId, driverName, driverPhone, retHandler);
    }
}
