/*
 * Drives a screen that checks a phone number with an SMS code and then binds a bank card. getNote
 * or sendNote starts a 60-second on-screen countdown and asks NoteCode to send a code. subNote
 * submits the typed code, and NoteCode reports back through noteHandler. Its success case calls
 * the view's sendBankInfor. setBankCard passes the card details to the model, whose reply arrives
 * in retHandler. Each Handler is created with the no-argument constructor, so it delivers on the
 * looper of the thread that built the presenter.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.model.EnterNoteModelAble;
import com.belvavan.dirver.model.mine.EnterNoteModel;
import com.belvavan.dirver.utils.function.NoteCode;
import com.belvavan.dirver.view.mine.EnterNoteActivityAble;

public class EnterNotePresenter {
    private EnterNoteActivityAble enterNoteActivityAble;
    private EnterNoteModelAble enterNoteModelAble;

    /**
     * Handles the model's bank-card reply. 101 toasts success, hides the spinner and opens the
     * dialog. 102 only hides the spinner, so no message is shown. Other codes are ignored.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //成功
                case 101:
                    enterNoteActivityAble.showToast("绑定银行卡成功");
                    enterNoteActivityAble.hideLoadingCircle();
                    enterNoteActivityAble.startDialog();
                    break;
                //失败
                case 102:
                    enterNoteActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    private NoteCode noteCode;
    private String phone;
    private String note;

    public EnterNotePresenter(Context context, EnterNoteActivityAble enterNoteActivityAble) {
        this.enterNoteActivityAble = enterNoteActivityAble;
        enterNoteModelAble = new EnterNoteModel();
        // noteHandler is declared further down, but Java runs every field initializer before the
        // constructor body, so it is already set here.
        noteCode = new NoteCode(context,noteHandler);
    }

    public void setBankCard(Context context, String personalid, String bankName, String cardType, String cardNum,
                           String idCard, String phone, String name) {
            enterNoteModelAble.setBankCard(context, personalid, bankName, cardType, cardNum, idCard, phone, name, retHandler);
    }

    /**
     * Handles results from NoteCode. 401 means the code was sent. 402 means it was accepted, and
     * the view is then asked to submit the bank info. 403 means it was rejected, and the reason is
     * read from the "detail" bundle key.
     */
    private Handler noteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //短信发送成功
                case 401:
                    enterNoteActivityAble.showToast("验证码发送成功");
                    break;
                //短信验证成功
                case 402:
                    enterNoteActivityAble.showToast("验证成功");
                    enterNoteActivityAble.sendBankInfor();
                    break;
                //短信验证失败
                case 403:
                    enterNoteActivityAble.showToast(msg.getData().getString("detail"));
                    break;
            }
        }
    };



    public void getNote(){
        sendNote(enterNoteActivityAble.phoneText());
    }
    public void sendNote(String phone){
        // The countdown starts before the send request, whatever the send's outcome.
        CountDown();
        noteCode.sendNote(phone);
    }
    public void subNote(String phone,String note){
        this.phone = phone;
        this.note = note;
        noteCode.subNote(phone,note);
    }

    int recLenn = 60;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLenn--;
            enterNoteActivityAble.countDownStart(recLenn+"s");
            handler.postDelayed(this, 1000);
            if (recLenn == 0) {
                recLenn = 60;
                handler.removeCallbacks(runnable);
                enterNoteActivityAble.countDownStop();
            }
        }
    };
    private void CountDown(){
        handler.postDelayed(runnable, 1000);
    }
}
