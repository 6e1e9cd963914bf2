/*
 * Runs the update check for the about screen. getUpdate shows the loading circle and asks
 * AboutUsModel to fetch, and the model answers through retHandler. On what 101 the reply is read
 * as an UpdateEntity and passed to the view only when its status is "0"; on 102 a network-failure
 * toast is shown. Both cases hide the loading circle.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.UpdateEntity;
import com.belvavan.dirver.model.AboutUsModelAble;
import com.belvavan.dirver.model.mine.AboutUsModel;
import com.belvavan.dirver.view.mine.AboutUsActivityAble;

public class AboutUsPresenter {
    private AboutUsActivityAble aboutUsActivityAble;
    private AboutUsModelAble aboutUsModelAble;

    public AboutUsPresenter(AboutUsActivityAble aboutUsActivityAble) {
        this.aboutUsActivityAble = aboutUsActivityAble;
        aboutUsModelAble = new AboutUsModel();
    }

    /**
     * Built with the no-argument constructor, so replies run on the Looper of the thread that
     * created the presenter. Codes other than 101 and 102 are ignored and leave the loading circle
     * visible.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    UpdateEntity updateEntity = (UpdateEntity) msg.obj;
                    // Requires a non-null UpdateEntity with a non-null status; any status other
                    // than "0" skips setUpdate without notice.
                    if (updateEntity.getStatus().equals("0")) {
                        aboutUsActivityAble.setUpdate(updateEntity);
                    }
                    // Placed after the status check so the circle is hidden whether or not
                    // setUpdate ran.
                    aboutUsActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    aboutUsActivityAble.hideLoadingCircle();
                    aboutUsActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    public void getUpdate(Context context) {
        aboutUsActivityAble.showLoadingCircle();
        aboutUsModelAble.getUpdate(context, retHandler);
    }
}
