/*
 * View callbacks: toggle a loading indicator, show a toast, receive an UpdateEntity.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.UpdateEntity;

public interface AboutUsActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void setUpdate(UpdateEntity updateEntity);
}
