/*
 * View callbacks: loading, toast, an untyped Object through sendEntity, true and false bank and
 * enabled signals, and showNoIdCardDialog.
 */
package com.belvavan.dirver.view.mine;

public interface MyWalletActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendEntity(Object object);
    void sendBankTrue();
    void sendBankFalse();
    void setEnabledTrue();
    void setEnabledFalse();
    void showNoIdCardDialog();
}
