/*
 * Callback contract for a guarantee detail screen: toasts, a loading dialog, page info delivery
 * and a navigation hook.
 */
package com.belvavan.dirver.view.mine.guarantee;

import com.belvavan.dirver.entity.MyPageInfo;

public interface GuaranteeDetailActivityAble {
    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendEntity(MyPageInfo myPageInfo);

    void startActivity();
}
