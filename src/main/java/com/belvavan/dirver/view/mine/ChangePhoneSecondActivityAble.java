/*
 * Two string getters for phone and note text, plus loading, countdown start and stop, toast,
 * NoteJudge toggles, startIntent and sendServer.
 */
package com.belvavan.dirver.view.mine;

public interface ChangePhoneSecondActivityAble {
    String phoneText();
    String NoteText();
    void showLoadingCircle();
    void hideLoadingCircle();
    void countDownStart(String time);
    void countDownStop();
    void showToast(String str);
    void startIntent();
    void showNoteJudge();
    void hideNoteJudge();
    void sendServer();
}
