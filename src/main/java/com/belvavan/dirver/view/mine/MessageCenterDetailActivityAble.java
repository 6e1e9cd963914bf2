/*
 * View callbacks: loading indicator, toast, startPhone, and separate startIntent and
 * startErrorIntent hooks.
 */
package com.belvavan.dirver.view.mine;

public interface MessageCenterDetailActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void startPhone();
    void startIntent();
    void  startErrorIntent();
}
