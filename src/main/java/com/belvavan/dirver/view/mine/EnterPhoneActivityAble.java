/*
 * View callbacks: a loading indicator on and off, a toast, and startIntent.
 */
package com.belvavan.dirver.view.mine;

public interface EnterPhoneActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void startIntent();
}
