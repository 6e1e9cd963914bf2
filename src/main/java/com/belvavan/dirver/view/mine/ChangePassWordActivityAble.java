/*
 * View callbacks: loading indicator, toast, sendChangePWD, show and hide hooks named OldJudge and
 * NewJudge, and startIntent.
 */
package com.belvavan.dirver.view.mine;

public interface ChangePassWordActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendChangePWD();
    void showOldJudge();
    void hideOldJudge();
    void showNewJudge();
    void hideNewJudge();
    void startIntent();
}
