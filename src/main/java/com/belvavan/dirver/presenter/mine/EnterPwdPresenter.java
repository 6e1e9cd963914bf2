/*
 * Checks a typed payment password for a user. judgePWD hands the id and password to the model
 * together with judgeHandler. judgeHandler turns the reply into a toast or a move to the next
 * screen.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.EnterPwdModelAble;
import com.belvavan.dirver.model.mine.EnterPwdModel;
import com.belvavan.dirver.view.mine.EnterPwdActivityAble;

public class EnterPwdPresenter {
    private EnterPwdModelAble enterPwdModelAble;
    private EnterPwdActivityAble enterPwdActivityAble;
    /**
     * On 101 the reply's status string picks the outcome: "1" toasts that no payment password is
     * set, "4" toasts a wrong password, and "5" proceeds via startIntent. Any other status does
     * nothing. 102 is shown as a network error.
     */
    private Handler judgeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult res = (SendNoResult) msg.obj;
                    switch (res.getStatus().toString()){
                        case "1":
                            enterPwdActivityAble.showToast("未设置支付密码");
                            break;
                        case "4":
                            enterPwdActivityAble.showToast("密码错误");
                            break;
                        case "5":
                            enterPwdActivityAble.startIntent();
                            break;
                    }
                    break;
                case 102:
                    enterPwdActivityAble.showToast("网络错误");
                    break;
            }
        }
    };
    public EnterPwdPresenter(EnterPwdActivityAble enterPwdActivityAble){
        this.enterPwdActivityAble = enterPwdActivityAble;
        enterPwdModelAble = new EnterPwdModel();
    }
    /**
     * No spinner is shown here, so the view has no busy state while the check runs.
     */
    public void judgePWD(Context context,String personalid,String oldpwd){
       enterPwdModelAble.judgePWD(context,personalid,oldpwd,judgeHandler);
    }
}
