/*
 * Validates the second registration form and submits it. getNote pulls the password, the repeated
 * password and the referrer from the view and checks them in turn. It then hashes the password
 * with MD5 and passes it, with the name, city and district, to RegisterSecondModle. The model
 * replies on retHandler: a status of "0" shows the server message and advances the view, and any
 * other status only shows the message. Code 102 shows a network-error toast.
 */
package com.belvavan.dirver.presenter.loginregister.register;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvavan.dirver.entity.RegisterSecindInfo;
import com.belvavan.dirver.model.RegisterSecondModleAble;
import com.belvavan.dirver.model.loginregister.RegisterSecondModle;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.view.loginregister.RegisterSecondActivityAble;

public class RegisterSecondPresenter {
    private RegisterSecondActivityAble registerSecondActivityAble;
    private Context context;
    private RegisterSecondModleAble registerSecondModleAble;

    public RegisterSecondPresenter(RegisterSecondActivityAble registerSecondActivityAble, Context context) {
        this.registerSecondActivityAble = registerSecondActivityAble;
        this.context = context;
        registerSecondModleAble = new RegisterSecondModle();
    }

    public void getNote(String name, String city, String district) {
        String pwd = registerSecondActivityAble.getPwd();
        String referrerNumber = registerSecondActivityAble.getReferreru();//推荐人
        String pwdagain = registerSecondActivityAble.getPwdAgain();
        //校验两次密码并加密
        if (pwd.length() < 6) {
            registerSecondActivityAble.showToast("密码位数不能少于6位");
            return;
        }
        if (pwd.equals(pwdagain)) {
            // Hashing happens only after the plaintext comparison, so the model receives the MD5
            // digest in place of the typed password.
            pwd = EncryptionUtils.MD5(pwd);
            // An empty referrer is allowed and sent as it is; a non-empty one must fit the
            // 11-digit pattern below, or nothing is sent and a toast explains why.
            if (TextUtils.isEmpty(referrerNumber)) {
                registerSecondModleAble.getName(context, name, pwd, referrerNumber, city, district, retHandler);
            } else {
                if (isMobileNO(referrerNumber)) {
                    registerSecondModleAble.getName(context, name, pwd, referrerNumber, city, district, retHandler);
                } else {
                    registerSecondActivityAble.showToast("推荐人手机号有误");
                }
            }
        } else {
            registerSecondActivityAble.showToast("两次密码不一致");
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // Same pattern as in RegisterFirstPresenter: matches() needs the whole input to fit, so
        // exactly 11 digits beginning with 1 and then 3–9.
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }


    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:

                    RegisterSecindInfo registerSecindInfo = (RegisterSecindInfo) msg.obj;
                    if (registerSecindInfo.getStatus().equals("0")) {
                        registerSecondActivityAble.showToast(registerSecindInfo.getMessage());
                        registerSecondActivityAble.startIntent();
                    } else {
                        registerSecondActivityAble.showToast(registerSecindInfo.getMessage());
                    }
                    break;
                case 102:
                    registerSecondActivityAble.showToast("网络错误");
                    break;
                default:
                    break;
            }
        }
    };

}
