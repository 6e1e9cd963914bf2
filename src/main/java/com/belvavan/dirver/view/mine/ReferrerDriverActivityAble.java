/*
 * View callbacks: loading, toast, and either a ReferrerDriverInfo through sendEntity or a
 * no-argument sendEntityError.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.ReferrerDriverInfo;

public interface ReferrerDriverActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendEntity(ReferrerDriverInfo entity);
    void  sendEntityError();
}
