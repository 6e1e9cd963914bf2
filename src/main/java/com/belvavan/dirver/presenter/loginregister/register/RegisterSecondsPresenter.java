/*
 * Checks a referrer's phone number through RegisterSecondsModle, reusing the
 * RegisterFirstModleAble interface and the RegisterFirstInfo reply. The status test reads the
 * other way round from RegisterFirstsPresenter. Under code 101, a status of "1" lets the view call
 * register(), and any other status shows a toast saying the referrer is not a member of this
 * platform. Code 102 shows a network-error toast.
 */
package com.belvavan.dirver.presenter.loginregister.register;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.RegisterFirstInfo;
import com.belvavan.dirver.model.RegisterFirstModleAble;
import com.belvavan.dirver.model.loginregister.RegisterSecondsModle;
import com.belvavan.dirver.view.loginregister.RegisterSecondActivityAble;

public class RegisterSecondsPresenter {
    private RegisterSecondActivityAble registerSecondActivityAble;
    private RegisterFirstModleAble firstModleAble;

    public RegisterSecondsPresenter(Context context, RegisterSecondActivityAble registerSecondActivityAble) {
        this.registerSecondActivityAble = registerSecondActivityAble;
        firstModleAble = new RegisterSecondsModle();
    }

    public void getPhone(Context context, String phoneNum) {
        firstModleAble.getPhone(context, phoneNum, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:

                    RegisterFirstInfo registerFirstInfo = (RegisterFirstInfo) msg.obj;
                    // Only the exact string "1" counts as a member; any other status value, "0"
                    // included, blocks registration.
                    if (registerFirstInfo.getStatus().equals("1")) {
                        registerSecondActivityAble.register();
                    } else {
                        registerSecondActivityAble.showToast("您的推荐人不是本平台会员");
                    }
                    break;
                case 102:
                    String error = msg.obj.toString();
                    registerSecondActivityAble.showToast("网络错误");
                    break;
                default:
                    break;
            }
        }
    };


}
