/*
 * View callbacks: loading indicator, toast, an untyped Object through sendEntity, and startIntent.
 */
package com.belvavan.dirver.view.mine;

public interface MyInformationActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendEntity(Object object);
    void startIntent();
}
