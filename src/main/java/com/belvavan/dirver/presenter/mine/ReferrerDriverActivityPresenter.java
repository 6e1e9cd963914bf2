/*
 * Fetches referrer data for a recruiting id and passes it to the view. getIds shows the loading
 * circle and hands retHandler to the model's getId. The reply arrives as what 101 with a
 * ReferrerDriverInfo, or 102 on a network failure, and each path ends by hiding the loading
 * circle.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.ReferrerDriverInfo;
import com.belvavan.dirver.model.ReferrerDriverActivityModelAble;
import com.belvavan.dirver.model.mine.ReferrerDriverActivityModel;
import com.belvavan.dirver.view.mine.ReferrerDriverActivityAble;

public class ReferrerDriverActivityPresenter {
    private ReferrerDriverActivityAble referrerDriverActivityAble;
    private ReferrerDriverActivityModelAble referrerDriverActivityModelAble;

    public ReferrerDriverActivityPresenter(ReferrerDriverActivityAble referrerDriverActivityAble) {
        this.referrerDriverActivityAble = referrerDriverActivityAble;
        referrerDriverActivityModelAble = new ReferrerDriverActivityModel();
    }

    /**
     * The handler is built during construction, so it runs on the Looper of the thread that
     * created the presenter.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ReferrerDriverInfo referrerDriverInfo = (ReferrerDriverInfo) msg.obj;
                    // When the status is not "0", the server's own message is shown before
                    // sendEntityError is called. On a 102 failure, a fixed network-failure toast
                    // takes the place of that message.
                    if (referrerDriverInfo.getStatus().equals("0")) {
                        referrerDriverActivityAble.sendEntity(referrerDriverInfo);
                    } else {
                        referrerDriverActivityAble.showToast(referrerDriverInfo.getMessage());
                        referrerDriverActivityAble.sendEntityError();
                    }
                    referrerDriverActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    referrerDriverActivityAble.hideLoadingCircle();
                    referrerDriverActivityAble.showToast("网络连接失败");
                    referrerDriverActivityAble.sendEntityError();
                    break;
            }
        }
    };

    public void getIds(Context context, String recruitingid) {
        referrerDriverActivityAble.showLoadingCircle();
        referrerDriverActivityModelAble.getId(context, recruitingid, retHandler);
    }
}
