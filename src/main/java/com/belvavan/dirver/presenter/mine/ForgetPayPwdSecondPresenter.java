/*
 * Sends a new payment password for a user and reports the outcome. postChangePayPwd shows a
 * spinner and passes the request to the model with retHandler. retHandler hides the spinner when
 * the reply arrives.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.ForgetPayPwdSecondModelAble;
import com.belvavan.dirver.model.mine.ForgetPayPwdSecondModel;
import com.belvavan.dirver.view.mine.ForgetPayPwdSecondActivityAble;

public class ForgetPayPwdSecondPresenter {
    ForgetPayPwdSecondActivityAble forgetPayPwdSecondActivityAble;
    ForgetPayPwdSecondModelAble forgetPayPwdSecondModelAble;

    public ForgetPayPwdSecondPresenter(ForgetPayPwdSecondActivityAble forgetPayPwdSecondActivityAble){
        this.forgetPayPwdSecondActivityAble = forgetPayPwdSecondActivityAble;
        forgetPayPwdSecondModelAble = new ForgetPayPwdSecondModel();
    }

    /**
     * On 101 the server's message is shown and the view moves on via startIntent, whatever status
     * the reply carries. 102 shows a failed-change toast. Both cases hide the spinner.
     */
    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    forgetPayPwdSecondActivityAble.showToast(sendNoResult.getMessage());
                    forgetPayPwdSecondActivityAble.startIntent();
                    forgetPayPwdSecondActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    forgetPayPwdSecondActivityAble.showToast("修改失败");
                    forgetPayPwdSecondActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    public void postChangePayPwd(Context context,String personalid,String newpwd){
        // The spinner is shown before the request so it stays visible until retHandler hides it on
        // either outcome.
        forgetPayPwdSecondActivityAble.showLoadingCircle();
        forgetPayPwdSecondModelAble.putChangePayPWD(context,personalid,newpwd,retHandler);
    }

}
