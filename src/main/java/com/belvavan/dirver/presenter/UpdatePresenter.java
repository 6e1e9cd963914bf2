/*
 * Fetches update information for an UpdateAble view. getUpdate hands the context and retHandler to
 * UpdateModel and shows no loading indicator. A what-101 reply with status "0" delivers the
 * UpdateEntity through setUpdate. A non-"0" status and a 102 reply both end in setError, so the
 * view has one failure path.
 */
package com.belvavan.dirver.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.UpdateEntity;
import com.belvavan.dirver.model.UpdateModel;
import com.belvavan.dirver.model.UpdateModelAble;
import com.belvavan.dirver.view.UpdateAble;

public class UpdatePresenter {
    /**
     * Bound to the looper of the constructing thread. Codes other than 101 and 102 are ignored.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://请求成功
                    UpdateEntity updateEntity = (UpdateEntity) msg.obj;
                    if (updateEntity.getStatus().equals("0")) {
                        updateAble.setUpdate(updateEntity);
                    } else {
                        updateAble.setError();
                    }
                    break;
                case 102://错误
                    updateAble.setError();
                    break;

            }
        }
    };

    private UpdateAble updateAble;
    private UpdateModelAble updateModelAble;

    public UpdatePresenter(UpdateAble updateAble) {
        this.updateAble = updateAble;
        updateModelAble = new UpdateModel();
    }


    /**
     * Returns immediately, and the outcome arrives later on retHandler.
     */
    public void getUpdate(Context context) {
        updateModelAble.getUpdateModel(context, retHandler);
    }
}
