/*
 * View callbacks: loading, toast, a union order string, paySuccess and payError, qianbaozhifu,
 * zhifuchenggong, setTopUp and setWalletOrderSuccess.
 */
package com.belvavan.dirver.view.mine;

public interface PayModelActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void setUnionOrder(String string);
    void qianbaozhifu();
    void zhifuchenggong();
    void  payError();
    void setTopUp();
    void setWalletOrderSuccess();
    void  paySuccess();
}
