/*
 * Callbacks a policy list screen offers its presenter: navigation, messages, the loading dialog
 * and loaded data.
 */
package com.belvavan.dirver.view.mine.guarantee;

import com.belvavan.dirver.adapter.Policy;

public interface PolicyActivityAble {
    void startHistoryPolicy();
    void showToast(String text);
    void showLoadingCircle();
    void hideLoadingCircle();
    void sendEntity(Policy entity);
}
