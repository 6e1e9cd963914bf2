/*
 * Loads a page of task data for a task screen. getMytaskDemand shows the loading circle and passes
 * id, pageNo and pageCount unchanged to MyTaskActivityModel together with retHandler. retHandler
 * maps three reply codes to view calls, and each of the three hides the loading circle. Only 101
 * with status "0" delivers the MyTaskinfo through sendEntity. 101 with another status, 102 and 111
 * all call sendEntityError. 102 additionally shows the no-task state and a network error toast.
 */
package com.belvavan.dirver.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.MyTaskinfo;
import com.belvavan.dirver.entity.SendResult;
import com.belvavan.dirver.model.MyTaskActivityModelAble;
import com.belvavan.dirver.model.recrutiment.MyTaskActivityModel;
import com.belvavan.dirver.view.MyTaskActivityAble;

public class MyTaskActivityPresenter {
    /**
     * Bound to the looper of the thread that creates the presenter, so view calls happen on that
     * thread.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    MyTaskinfo myTaskinfo = (MyTaskinfo) msg.obj;
                    if (myTaskinfo.getStatus().equals("0")) {
                        myTaskActivityAble.sendEntity(myTaskinfo);
                    } else {
                        myTaskActivityAble.sendEntityError();
                    }
                    myTaskActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myTaskActivityAble.showNoTask();
                    myTaskActivityAble.sendEntityError();
                    myTaskActivityAble.showToast("网络错误");
                    myTaskActivityAble.hideLoadingCircle();
                    break;

                // The SendResult is cast from obj, but this branch only reports an error and hides
                // the loading circle.
                case 111:
                    SendResult obj = (SendResult) msg.obj;
                    myTaskActivityAble.hideLoadingCircle();
                    myTaskActivityAble.sendEntityError();
                    break;
            }
        }
    };

    private MyTaskActivityAble myTaskActivityAble;
    private MyTaskActivityModelAble myTaskActivityModelAble;

    public MyTaskActivityPresenter(MyTaskActivityAble myTaskActivityAble) {
        this.myTaskActivityAble = myTaskActivityAble;
        myTaskActivityModelAble = new MyTaskActivityModel();
    }

    /**
     * Each call issues a fresh request, and results are never merged here; the view receives each
     * page through sendEntity on its own.
     */
    public void getMytaskDemand(Context context, String id, String pageNo, String pageCount) {
        myTaskActivityAble.showLoadingCircle();
        myTaskActivityModelAble.getMyTasksDemand(context, id, pageNo, pageCount, retHandler);
    }
}
