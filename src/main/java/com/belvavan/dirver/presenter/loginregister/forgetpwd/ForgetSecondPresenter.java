/*
 * Sets a new password as the second step of password recovery. getNote reads both password fields
 * from the view, checks length and then equality, and hashes the password with
 * EncryptionUtils.MD5. It sends the hash with the phone number through the model, whose reply
 * arrives on a new UpdatePasswordHandler.
 */
package com.belvavan.dirver.presenter.loginregister.forgetpwd;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.ForgetInfo;
import com.belvavan.dirver.model.ForgetSecondModelAble;
import com.belvavan.dirver.model.loginregister.ForgetSecondModel;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.view.loginregister.ForgetSecondActivityAble;

public class ForgetSecondPresenter {
    private ForgetSecondModelAble forgetSecondModelAble;
    private Context context;
    private ForgetSecondActivityAble forgetSecondActivityAble;
    public ForgetSecondPresenter(Context context, ForgetSecondActivityAble forgetSecondActivityAble){
        this.forgetSecondActivityAble=forgetSecondActivityAble;
        this.context=context;
        this.forgetSecondModelAble=new ForgetSecondModel();
    }
    public void getNote(String phoneNum){
        String pwd=forgetSecondActivityAble.getPwd();
        String pwdagain=forgetSecondActivityAble.getPwdAgain();
        // Length is checked before equality, so "abc12" is rejected as under 6 characters even
        // when both fields match; only the hash, never the typed text, goes to the model.
        if(pwd.length()<6){
            forgetSecondActivityAble.showToast("密码位数不能少于6位");
            return;
        }
        if(pwd.equals(pwdagain)){
            String pwdmd5= EncryptionUtils.MD5(pwd);
            forgetSecondModelAble.setLoad(context, phoneNum, pwdmd5, new UpdatePasswordHandler());
        }else{
            forgetSecondActivityAble.showToast("两次密码不一致");
        }
    }
    class UpdatePasswordHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    ForgetInfo forgetInfo=(ForgetInfo)msg.obj;
                    // Status "0" shows the server message and moves on via startIntent; any other
                    // status shows the message and keeps the screen, and code 102 shows "网络错误".
                    if(forgetInfo.getStatus().equals("0")){
                        forgetSecondActivityAble.showToast(forgetInfo.getMessage());
                        forgetSecondActivityAble.startIntent();
                    }else{
                        forgetSecondActivityAble.showToast(forgetInfo.getMessage());
                    }
                    break;
                case 102:
                    forgetSecondActivityAble.showToast("网络错误");
                    break;
            }
        }
    }

}
