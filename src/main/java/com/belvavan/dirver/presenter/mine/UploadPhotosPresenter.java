/*
 * Uploads document photos for a user, either a pair of images with a type or a single image with a
 * state. setPhotos and setPhoto both show the loading circle and share retHandler, so their
 * replies are handled the same way. A 101 reply with SendNoResult status "0" calls startIntent,
 * any other status shows the server message as a toast, and 102 shows a network-failure toast.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.UploadPhotosModelAble;
import com.belvavan.dirver.model.mine.UploadPhotosModel;
import com.belvavan.dirver.view.mine.UploadPhotosActivityAble;

public class UploadPhotosPresenter {
    private UploadPhotosActivityAble uploadPhotosActivityAble;
    private UploadPhotosModelAble uploadPhotosModelAble;

    public UploadPhotosPresenter(UploadPhotosActivityAble uploadPhotosActivityAble) {
        this.uploadPhotosActivityAble = uploadPhotosActivityAble;
        uploadPhotosModelAble = new UploadPhotosModel();
    }

    /**
     * This handler is shared by both upload methods, so a reply carries no sign of which call it
     * answers. It is created at construction, so it is bound to that thread's Looper.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    uploadPhotosActivityAble.hideLoadingCircle();
                    if (sendNoResult.getStatus().equals("0")) {
                        uploadPhotosActivityAble.startIntent();
                    } else {
                        uploadPhotosActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    uploadPhotosActivityAble.hideLoadingCircle();
                    uploadPhotosActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * Sends two image paths, positivePath then contraryPath, in one model call together with type.
     */
    public void setPhotos(Context context, String personalid, String type, String positivePath, String contraryPath) {
        uploadPhotosActivityAble.showLoadingCircle();
        uploadPhotosModelAble.sendPhotos(context, personalid, type, positivePath, contraryPath, retHandler);
    }

    /**
     * The single-image variant, which passes state where setPhotos passes type.
     */
    public void setPhoto(Context context, String personalid, String state, String path) {
        uploadPhotosActivityAble.showLoadingCircle();
        uploadPhotosModelAble.sendPhoto(context, personalid, state, path, retHandler);
    }
}
