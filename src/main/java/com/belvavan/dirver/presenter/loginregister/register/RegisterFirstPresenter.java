/*
 * Runs the verification-code step of registration. getNote reads the phone number from the view
 * and checks it against an 11-digit pattern; if it passes, NoteCode is asked to send a code and a
 * 60-second on-screen countdown starts. NoteCode reports back through getHandler with codes 401,
 * 402 and 403. These become a success toast, a move to the next screen, or a toast of the "detail"
 * string from the message bundle.
 */
package com.belvavan.dirver.presenter.loginregister.register;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvavan.dirver.utils.function.NoteCode;
import com.belvavan.dirver.view.loginregister.RegisterFirstActivityAble;

public class RegisterFirstPresenter {
    private NoteCode noteCode;
    String content;
    private RegisterFirstActivityAble registerFirstActivityAble;
    private Context context;

    public RegisterFirstPresenter(Context context, RegisterFirstActivityAble registerFirstActivityAble) {
        this.registerFirstActivityAble = registerFirstActivityAble;
        this.context = context;
        noteCode = new NoteCode(context, getHandler);
    }

    public void getNote() {
        content = registerFirstActivityAble.getName();
        if (isMobileNO(content)) {
            sendNote(content);
        } else {
            registerFirstActivityAble.showToast("请输入正确的手机号");
        }
    }


    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // matches() must cover the whole string, so only "1", then a digit 3–9, then exactly nine
        // more digits passes; a 12-digit input or one starting "12" fails.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    public void sendNote(String phone) {
        noteCode.sendNote(phone);
        CountDown();
    }

    public void subNote(String phone, String note) {
        noteCode.subNote(phone, note);
    }

    private Handler getHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 401:
                    registerFirstActivityAble.showToast("发送验证码成功");
                    break;
                case 402:
                    registerFirstActivityAble.startIntent();
                    break;
                case 403:
                    String detail = msg.getData().getString("detail").toString();
                    registerFirstActivityAble.showToast(detail);
                    break;
            }
        }
    };
    int recLen;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before the display, so the first tick, one second after
            // CountDown, shows "59s" and the sixtieth shows "0s".
            recLen--;
            registerFirstActivityAble.countDownStart(recLen + "s");
            handler.postDelayed(this, 1000);
            if (recLen == 0) {
                recLen = 60;
                // The removal comes after postDelayed so it cancels the tick just queued; recLen
                // is set back to 60 for the next countdown.
                handler.removeCallbacks(this);
                registerFirstActivityAble.countDownStop();

            }
        }
    };

    private void CountDown() {
        recLen = 60;
        handler.postDelayed(runnable, 1000);
    }


}
