/*
 * Drives the verification-code screen and submits the order once a code is confirmed. getNote or
 * sendNote asks NoteCode to send a code and starts a 60-second countdown, driven by handler and
 * runnable. subNote asks NoteCode to check a code. NoteCode answers through getHandler. On code
 * 402 the presenter reads goodsid, mileage and state from the view and calls the model, whose
 * reply lands in a new ConfirmOrderHandler.
 */
package com.belvavan.dirver.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.VerificationInfo;
import com.belvavan.dirver.model.VerificationActivityModelAble;
import com.belvavan.dirver.model.recrutiment.VerificationActivityModel;
import com.belvavan.dirver.utils.function.NoteCode;
import com.belvavan.dirver.view.VerificationActivityAble;

public class VerificationActivityPresenter {

    private VerificationActivityAble verificationActivityAble;
    private VerificationActivityModelAble verificationActivityModelAble;
    /**
     * Holds the last value read from the view's getName. getNote sends it as the phone number.
     */
    String content;
    /**
     * Seconds left in the resend countdown. It is set to 60 when a countdown starts and again when
     * one ends.
     */
    int recLen;


    private Context context;

    public VerificationActivityPresenter(Context context, VerificationActivityAble verificationActivityAble) {
        this.verificationActivityAble = verificationActivityAble;
        verificationActivityModelAble = new VerificationActivityModel();
        this.context = context;
        // getHandler is declared further down, but it is already assigned here. Java runs all
        // field initializers before the constructor body.
        noteCode = new NoteCode(context, getHandler);
    }

    public void getNote() {
        content = verificationActivityAble.getName();
        sendNote(content);
    }


    /**
     * Used only to schedule the countdown runnable on the constructing thread's Looper.
     */
    Handler handler = new Handler();

    public void sendNote(String phone) {

        // The countdown starts as soon as the send is requested, not when NoteCode reports 401, so
        // it runs whatever the send result is.
        noteCode.sendNote(phone);
        CountDown();
    }

    public void subNote(String phone, String note) {
        noteCode.subNote(phone, note);
    }


    /**
     * It has no initializer, so the value the constructor assigns is never overwritten.
     */
    private NoteCode noteCode;

    /**
     * The first tick fires one second after this call, so the first label the view shows is 59s.
     */
    private void CountDown() {
        recLen = 60;
        handler.postDelayed(runnable, 1000);
    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen--;
            verificationActivityAble.countDownStart(recLen + "s");
            // The next tick is posted before the zero check so that removeCallbacks below can
            // cancel it. After 60 ticks the view has just shown 0s; then the pending tick is
            // removed, recLen goes back to 60 and countDownStop runs.
            handler.postDelayed(this, 1000);
            if (recLen == 0) {
                recLen = 60;
                handler.removeCallbacks(this);
                verificationActivityAble.countDownStop();
            }
        }
    };

    // 401: code sent, 402: code verified, 403: failure with detail
    private Handler getHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 401:
                    verificationActivityAble.showToast("发送验证码成功");
                    break;
                case 403:
                    verificationActivityAble.showToast(msg.getData().getString("detail").toString());
                    break;
                case 402:
                    verificationActivityAble.showToast("验证成功");
                    String goodsid = verificationActivityAble.getGoodsid();
                    String mileage = verificationActivityAble.getMileage();
                    String state = verificationActivityAble.getState();
                    // A new ConfirmOrderHandler is made for each verification, so each submit
                    // reply is handled on its own.
                    verificationActivityModelAble.getGoodsid(context,goodsid, state, mileage, new ConfirmOrderHandler());
                    break;
            }
        }
    };


    /**
     * Handles the reply to the order submit. Unlike the other handlers in this code, it neither
     * shows nor hides a loading indicator.
     */
    class ConfirmOrderHandler extends Handler {
        public ConfirmOrderHandler() {
            super();
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    VerificationInfo verificationInfo = (VerificationInfo) msg.obj;
                    if (verificationInfo.getStatus().equals("0")){
                        //提交成功
                        verificationActivityAble.showToast(verificationInfo.getMessage());
                        verificationActivityAble.startIntent();
                    }else {
                        verificationActivityAble.showToast(verificationInfo.getMessage());
                    }

                    break;
                case 102:
                    verificationActivityAble.showToast("网络错误");
                    break;
                default:
                    break;
            }
        }
    }
}
