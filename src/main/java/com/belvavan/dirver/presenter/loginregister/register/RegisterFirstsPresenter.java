/*
 * Asks RegisterFirstModle whether a phone number can be registered and routes the answer back to
 * the registration view. The reply arrives on retHandler. Under code 101, a status of "1" shows
 * the server's message and stops there, while any other status tells the view to go on to subNote.
 * Code 102 shows a network-error toast.
 */
package com.belvavan.dirver.presenter.loginregister.register;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.RegisterFirstInfo;
import com.belvavan.dirver.model.RegisterFirstModleAble;
import com.belvavan.dirver.model.loginregister.RegisterFirstModle;
import com.belvavan.dirver.view.loginregister.RegisterFirstActivityAble;

public class RegisterFirstsPresenter {
    private RegisterFirstActivityAble registerFirstActivityAble;
    private RegisterFirstModleAble firstModleAble;

    public RegisterFirstsPresenter(Context context, RegisterFirstActivityAble registerFirstActivityAble) {
        this.registerFirstActivityAble = registerFirstActivityAble;
        firstModleAble = new RegisterFirstModle();
    }

    public void getPhone(Context context, String phoneNum) {
        // The request is asynchronous; nothing follows it here, and the view hears back only
        // through retHandler.
        firstModleAble.getPhone(context, phoneNum, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:

                    RegisterFirstInfo registerFirstInfo = (RegisterFirstInfo) msg.obj;
                    if (registerFirstInfo.getStatus().equals("1")) {
                        registerFirstActivityAble.showToast(registerFirstInfo.getMessage());
                    } else {
                        registerFirstActivityAble.subNote();
                    }
                    break;
                case 102:
                    String error = msg.obj.toString();
                    registerFirstActivityAble.showToast("网络错误");
                    break;
                default:
                    break;
            }
        }
    };


}
