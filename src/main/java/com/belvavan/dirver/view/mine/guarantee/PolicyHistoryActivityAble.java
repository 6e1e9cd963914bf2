/*
 * Callbacks a policy history screen offers its presenter: navigation, messages, the loading dialog
 * and loaded policies.
 */
package com.belvavan.dirver.view.mine.guarantee;

import com.belvavan.dirver.adapter.Policy;

public interface PolicyHistoryActivityAble {
    void startHistoryPolicy();
    void showToast(String text);
    void showLoadingCircle();
    void hideLoadingCircle();
    void sendMessage(Policy entity);
}
