/*
 * Callbacks a guarantee list screen implements so the presenters it creates can deliver list data,
 * banner messages, toasts and loading state.
 */
package com.belvavan.dirver.view.mine.guarantee;

import com.belvavan.dirver.entity.Guarantee;
import com.belvavan.dirver.entity.GuaranteeMessage;

public interface GuaranteeActivityAble {
    void sendMessage(Guarantee guarantee);

    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();

    void getMessage(GuaranteeMessage guaranteeMessage);
}
