/*
 * View callbacks: loading indicator on and off, a toast message, and startIntent.
 */
package com.belvavan.dirver.view.mine;

public interface SettingPayPassWordActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String msg);
    void startIntent();
}
