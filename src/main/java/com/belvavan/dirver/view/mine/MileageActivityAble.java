/*
 * View callbacks: loading indicator, toast, and either a MileageEntity through sendEntity or
 * sendEntityError with no data.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.MileageEntity;

public interface MileageActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendEntity(MileageEntity mileageEntity);
    void sendEntityError();

}
