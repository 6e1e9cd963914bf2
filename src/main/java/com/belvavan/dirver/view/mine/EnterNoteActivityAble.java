/*
 * Getters for phone and note text alongside loading, toast, countdown start and stop,
 * sendBankInfor, startDialog and startIntent callbacks.
 */
package com.belvavan.dirver.view.mine;

public interface EnterNoteActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void countDownStart(String time);
    void countDownStop();
    void sendBankInfor();
    void startDialog();
    String phoneText();
    String noteText();
    void startIntent();
}
