/*
 * Phone and note text getters with loading, NoteJudge show and hide, countdown start and stop,
 * toast and startIntent callbacks.
 */
package com.belvavan.dirver.view.mine;

public interface ForgetPayPwdFirstActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    String phoneText();
    String noteText();
    void showNoteJudge();
    void hideNoteJudge();
    void countDownStart(String time);
    void countDownStop();
    void showToast(String str);
    void startIntent();

}
