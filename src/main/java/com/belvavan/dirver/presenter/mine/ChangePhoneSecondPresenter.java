/*
 * Second step of a phone change, combining SMS code handling with the server update. sendNote
 * starts a 60-second countdown and asks NoteCode to send a code. subNote passes the entered code
 * to NoteCode, whose results arrive in judgeHandler as 401, 402 or 403, and 402 calls the view's
 * sendServer. setPhoneNumber sends the number through ChangePhoneSecondModel, and retHandler
 * toasts the server message and calls startIntent on "0". The countdown uses the recLenn counter
 * and a plain Handler, both shared across calls.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.ChangePhoneSecondModelAble;
import com.belvavan.dirver.model.mine.ChangePhoneSecondModel;
import com.belvavan.dirver.utils.function.NoteCode;
import com.belvavan.dirver.view.mine.ChangePhoneSecondActivityAble;

public class ChangePhoneSecondPresenter {
    private ChangePhoneSecondActivityAble changePhoneSecondActivityAble;
    private ChangePhoneSecondModelAble changePhoneSecondModelAble;
    private NoteCode noteCode;

    public ChangePhoneSecondPresenter(Context context, ChangePhoneSecondActivityAble changePhoneSecondActivityAble) {
        this.changePhoneSecondActivityAble = changePhoneSecondActivityAble;
        changePhoneSecondModelAble = new ChangePhoneSecondModel();
        // judgeHandler is an instance field initialized before the constructor body runs, so it is
        // non-null when passed to NoteCode.
        noteCode = new NoteCode(context, judgeHandler);
    }

    public void sendNote(String phone) {
        // The countdown starts before the send request, whether or not the code goes out. Calling
        // this again mid-countdown posts the runnable a second time, so recLenn drops by two per
        // second until it reaches 0, and then removeCallbacks clears every pending post.
        CountDown();
        noteCode.sendNote(phone);
    }

    /**
     * Only forwards to NoteCode; the verdict comes back later as 402 or 403 in judgeHandler.
     */
    public void subNote(String phone, String note) {
        noteCode.subNote(phone, note);
    }

    public void setPhoneNumber(Context context, String personalid, String phone) {
        changePhoneSecondActivityAble.showLoadingCircle();
        changePhoneSecondModelAble.setPhoneNumber(context, personalid, phone, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    changePhoneSecondActivityAble.hideLoadingCircle();
                    // The server message is toasted before the status check, so it shows on both
                    // success and failure.
                    changePhoneSecondActivityAble.showToast(sendNoResult.getMessage());
                    if (sendNoResult.getStatus().equals("0")) {
                        changePhoneSecondActivityAble.startIntent();
                    }
                    break;
                case 102:
                    changePhoneSecondActivityAble.hideLoadingCircle();
                    changePhoneSecondActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    private Handler judgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // None of these cases touch the loading circle, and codes other than 401 to 403 are
            // ignored.
            switch (msg.what) {
                //短信发送成功
                case 401:
                    changePhoneSecondActivityAble.showToast("验证码发送成功");
                    break;
                //短信验证成功
                case 402:
                    changePhoneSecondActivityAble.hideNoteJudge();
                    // hideNoteJudge runs first so an earlier failure hint is cleared. The number
                    // itself changes only if setPhoneNumber is called afterwards.
                    changePhoneSecondActivityAble.sendServer();
                    break;
                //短信验证失败
                case 403:
                    changePhoneSecondActivityAble.showNoteJudge();
                    // The failure text comes from the message's data Bundle under the key
                    // "detail", not from obj.
                    changePhoneSecondActivityAble.showToast(msg.getData().getString("detail"));
                    break;
            }
        }
    };

    /**
     * Seconds left in the countdown; package-private, shared by every sendNote call, and reset to
     * 60 only when it reaches 0.
     */
    int recLenn = 60;
    /**
     * Created with no Looper argument, so countdown ticks run on the thread that built the
     * presenter.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Decremented before display, so the first tick shows 59s and the last tick, when
            // recLenn goes from 1 to 0, shows 0s.
            recLenn--;
            changePhoneSecondActivityAble.countDownStart(recLenn + "s");
            // The next tick is posted before the zero check; removeCallbacks below cancels it, so
            // the loop still ends at zero.
            handler.postDelayed(this, 1000);
            // At zero the counter is reset for the next sendNote, all pending ticks are removed,
            // and countDownStop notifies the view.
            if (recLenn == 0) {
                recLenn = 60;
                handler.removeCallbacks(runnable);
                changePhoneSecondActivityAble.countDownStop();
            }
        }
    };

    /**
     * The first tick fires one second later, so the value 60 itself is never displayed.
     */
    private void CountDown() {
        handler.postDelayed(runnable, 1000);
    }
}
