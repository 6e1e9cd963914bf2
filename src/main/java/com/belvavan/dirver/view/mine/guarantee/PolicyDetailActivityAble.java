/*
 * Callbacks a policy detail screen offers: toasts and the loading dialog.
 */
package com.belvavan.dirver.view.mine.guarantee;

public interface PolicyDetailActivityAble {
    void showToast(String text);
    void showLoadingCircle();
    void hideLoadingCircle();

}
