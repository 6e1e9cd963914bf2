/*
 * Runs the first step of resetting the payment password: the typed phone is checked against the
 * account, then an SMS code is verified. getNote fetches the profile for the personalid saved
 * through SpUtils. retHandler sends a code only if the profile's phone matches the typed one.
 * subNote submits the code to NoteCode, whose results land in judgeHandler, and a verified code
 * opens the next screen. A 60-second ticker counts down the resend wait.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.model.mine.MyPageModel;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.NoteCode;
import com.belvavan.dirver.view.mine.ForgetPayPwdFirstActivityAble;

public class ForgetPayPwdFirstPresenter {
    private ForgetPayPwdFirstActivityAble forgetPayPwdFirstActivityAble;
    private NoteCode noteCode;
    private String phone;
    private String note;
    private Context context;
    public ForgetPayPwdFirstPresenter(Context context,ForgetPayPwdFirstActivityAble forgetPayPwdFirstActivityAble) {
        this.forgetPayPwdFirstActivityAble = forgetPayPwdFirstActivityAble;
        this.context = context;
        // judgeHandler is set by its field initializer before this body runs, even though it is
        // declared further down.
        noteCode = new NoteCode(context,judgeHandler);
    }

    /**
     * 101 carries a MyPageInfo. Status "0" means the profile loaded, and the stored phone must
     * then equal the typed one exactly (String.equals) before a code is sent. A non-zero status
     * shows the server's message. 102 is a network failure.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    forgetPayPwdFirstActivityAble.hideLoadingCircle();
                    MyPageInfo myPageInfo = (MyPageInfo) msg.obj;

                    if(myPageInfo.getStatus().equals("0")){
                        if(myPageInfo.getResult().getTeleNum().equals(forgetPayPwdFirstActivityAble.phoneText())){
                            sendNote(forgetPayPwdFirstActivityAble.phoneText());
                        }else{
                            forgetPayPwdFirstActivityAble.showToast("输入手机号有误");
                        }
                    }else{
                        forgetPayPwdFirstActivityAble.showToast(myPageInfo.getMessage());
                    }
                    break;
                case 102:
                    forgetPayPwdFirstActivityAble.hideLoadingCircle();
                    forgetPayPwdFirstActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * No code is sent from here; sending waits until the profile arrives in retHandler and the
     * phone matches.
     */
    public void getNote() {
        forgetPayPwdFirstActivityAble.showLoadingCircle();
        new MyPageModel().getInformation(context, SpUtils.getID(context, "personalid"), retHandler);
    }
    public void sendNote(String phone){
        CountDown();
        noteCode.sendNote(phone);
    }
    public void subNote(String phone,String note){
        this.phone = phone;
        this.note = note;
        noteCode.subNote(phone,note);
    }

    /**
     * 401 means the code was sent. 402 means it was verified: the code input is hidden and the
     * next step opens. 403 means it failed, with the reason taken from the "detail" extra.
     */
    private Handler judgeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //短信发送成功
                case 401:
                    forgetPayPwdFirstActivityAble.showToast("验证码发送成功");
                    break;
                //短信验证成功
                case 402:
                    forgetPayPwdFirstActivityAble.showToast("验证成功");
                    forgetPayPwdFirstActivityAble.hideNoteJudge();
                    forgetPayPwdFirstActivityAble.startIntent();
                    break;
                //短信验证失败
                case 403:
                    forgetPayPwdFirstActivityAble.showToast(msg.getData().getString("detail"));
                    break;
            }
        }
    };

    int recLenn = 60;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Counts 59 down to 0, one step per second, so about 60 s in all. At 0 the counter is
            // reset to 60, the pending tick is removed and the view's countdown stops.
            recLenn--;
            forgetPayPwdFirstActivityAble.countDownStart(recLenn+"s");
            handler.postDelayed(this, 1000);
            if (recLenn == 0) {
                recLenn = 60;
                handler.removeCallbacks(runnable);
                forgetPayPwdFirstActivityAble.countDownStop();
            }
        }
    };
    private void CountDown(){
        handler.postDelayed(runnable, 1000);
    }
}
