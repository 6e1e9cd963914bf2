/*
 * Callbacks the resume preview screen implements: loading indicator, toast, navigation.
 */
package com.belvavan.dirver.view.recruitment;

public interface PreviewActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String text);
    void startIntent();
}
