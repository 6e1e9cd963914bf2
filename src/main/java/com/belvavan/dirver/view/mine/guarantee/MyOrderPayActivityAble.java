/*
 * Callbacks the payment screen exposes for payment outcomes, UnionPay order numbers, pay password
 * state, loading state and toasts.
 */
package com.belvavan.dirver.view.mine.guarantee;

public interface MyOrderPayActivityAble {
    void paySuccess();

    void payError();

    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();

    void setUnionOrder(String tn);

    void setWalletOrderSuccess(String type);

    void setTopUp();

    void getPayPwd();

    void topUpSuccess();
}
