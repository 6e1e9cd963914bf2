/*
 * View callbacks implemented by CertificationActivity below: loading indicator, toast, sendStart,
 * startIntent, and receiving an AuthInfoEntity.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.AuthInfoEntity;

public interface CertificationActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendStart();
    void startIntent();
    void setAuthInfo(AuthInfoEntity authInfoEntity);
}
