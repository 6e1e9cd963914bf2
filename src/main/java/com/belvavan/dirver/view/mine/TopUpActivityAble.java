/*
 * Loading and toast callbacks plus getEditNumber, which returns a double to the caller.
 */
package com.belvavan.dirver.view.mine;

public interface TopUpActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    double getEditNumber();
}
