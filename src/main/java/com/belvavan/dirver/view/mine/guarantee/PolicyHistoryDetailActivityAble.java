/*
 * Callbacks a policy history detail screen offers: toasts and the loading dialog.
 */
package com.belvavan.dirver.view.mine.guarantee;

public interface PolicyHistoryDetailActivityAble {
    void showToast(String text);
    void showLoadingCircle();
    void hideLoadingCircle();
}
