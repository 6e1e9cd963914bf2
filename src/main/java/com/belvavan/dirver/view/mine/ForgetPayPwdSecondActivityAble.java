/*
 * View callbacks: loading indicator, toast, showPro and hidePro toggles, and startIntent.
 */
package com.belvavan.dirver.view.mine;

public interface ForgetPayPwdSecondActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String msg);
    void showPro();
    void hidePro();
    void startIntent();
}
