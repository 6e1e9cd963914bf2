/*
 * View callbacks: loading indicator, toast, a MessageCenter result or a no-argument error signal,
 * and startIntent.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.MessageCenter;

public interface MessageCenterActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendEntity(MessageCenter messageCenter);
    void sendEntityError();
    void startIntent();
}
