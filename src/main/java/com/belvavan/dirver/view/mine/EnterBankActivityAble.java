/*
 * View callbacks: loading indicator, toast, receiving an AvatarData through sendAvatar, and
 * startIntent.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.AvatarData;

public interface EnterBankActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendAvatar(AvatarData avatarData);
    void startIntent();
}
