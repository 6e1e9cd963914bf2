/*
 * View callbacks: loading, toast, startIntent, show and hide pairs for NewJudge and OldJudge, and
 * sendJudge.
 */
package com.belvavan.dirver.view.mine;

public interface RememberPayPwdActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void startIntent();
    void showNewJudge();
    void hideNewJudge();
    void showOldJudge();
    void hideOldJudge();

    void sendJudge();
}
