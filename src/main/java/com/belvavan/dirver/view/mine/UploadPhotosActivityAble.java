/*
 * View callbacks: loading indicator show and hide, a toast, and startIntent.
 */
package com.belvavan.dirver.view.mine;

public interface UploadPhotosActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void startIntent();
}
