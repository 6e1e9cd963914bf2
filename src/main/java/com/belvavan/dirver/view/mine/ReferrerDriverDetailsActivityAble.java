/*
 * View callbacks: the loading indicator on and off, a toast, and startIntent.
 */
package com.belvavan.dirver.view.mine;

public interface ReferrerDriverDetailsActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void startIntent();
}
