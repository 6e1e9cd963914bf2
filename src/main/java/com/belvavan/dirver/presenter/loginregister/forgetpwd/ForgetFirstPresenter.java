/*
 * Runs the first step of password recovery: it checks the phone number typed into the view, sends
 * a verification code through NoteCode, and runs a 60-second on-screen countdown. NoteCode reports
 * back on getHandler, whose codes 401, 403 and 402 become a sent toast, a detail toast, and a
 * verified toast followed by startIntent. The countdown uses a separate Handler and Runnable that
 * share recLen.
 */
package com.belvavan.dirver.presenter.loginregister.forgetpwd;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvavan.dirver.model.ForgetFirstModelAble;
import com.belvavan.dirver.model.loginregister.ForgetFirstModel;
import com.belvavan.dirver.utils.function.NoteCode;
import com.belvavan.dirver.view.loginregister.ForgetFirstActivityAble;

public class ForgetFirstPresenter{
    private ForgetFirstModelAble forgetFirstModelAble;
    private ForgetFirstActivityAble forgetFirstActivityAble;
    private NoteCode noteCode;
    String content;
    public ForgetFirstPresenter(Context context, ForgetFirstActivityAble forgetFirstActivityAble){
        this.forgetFirstActivityAble=forgetFirstActivityAble;
        this.forgetFirstModelAble=new ForgetFirstModel();
        noteCode=new NoteCode(context,getHandler);
    }

    /**
     * 校验手机号后发送验证码
     */
    public void getNote(){
        // The number is kept in content, and nothing is sent unless isMobileNO accepts it.
        content=forgetFirstActivityAble.getName();
        if(isMobileNO(content)){
            sendNote(content);
        }else{
            forgetFirstActivityAble.showToast("请输入正确的手机号");
        }

    }
    private Handler getHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 401:
                    forgetFirstActivityAble.showToast("发送验证码成功");
                    break;
                case 403:
                    // For 403 the text shown comes from the Bundle's "detail" entry, not from
                    // msg.obj.
                    String detail = msg.getData().getString("detail").toString();
                    forgetFirstActivityAble.showToast(detail);
                    break;
                case 402:
                    forgetFirstActivityAble.showToast("验证成功");
                    forgetFirstActivityAble.startIntent();
                    break;
            }
        }
    };
    int recLen;
    Handler handler=new Handler();
    /**
     * Each tick decrements recLen, shows it with an "s" suffix and reposts itself after one
     * second; at zero it resets recLen to 60, removes the just-posted callback and stops the view.
     * From 60 the first tick shows "59s" and the sixtieth shows "0s".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            forgetFirstActivityAble.countDownStart(recLen+"s");
            handler.postDelayed(this, 1000);
            if(recLen == 0)
            {
                recLen = 60;
                handler.removeCallbacks(this);
                forgetFirstActivityAble.countDownStop();

            }
        }
    };
    /**
     * 判断手机的正则表达式
     * @param mobiles
     * @return
     */
    public static  boolean isMobileNO(String mobiles) {
        // Needs exactly 11 digits, 1 first and 3 to 9 second, since matches() checks the whole
        // string: "13812345678" passes, "12812345678" fails; empty or null returns false.
        String telRegex = "[1][3-9]\\d{9}";
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);

    }

    /**
     * 发送验证码
     * @param phone
     */
    public void sendNote(String phone){
        noteCode.sendNote(phone);
        //开启倒数
        CountDown();
    }

    /**
     * 验证
     * @param phone
     * @param code
     */
    public void subNote(String phone,String code){
        noteCode.subNote(phone,code);
    }
    /**
     * 验证码倒数60秒
     */
    private void CountDown(){
        recLen =60;
        handler.postDelayed(runnable, 1000);
    }
}
