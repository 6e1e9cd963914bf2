/*
 * View callbacks: show and hide loading, show a toast, and startIntent.
 */
package com.belvavan.dirver.view.mine;

public interface SettingPortraitActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void startIntent();
}
