/*
 * View callbacks for loading show and hide, a toast message, and startIntent.
 */
package com.belvavan.dirver.view.mine;

public interface EnterPwdActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void startIntent();
}
