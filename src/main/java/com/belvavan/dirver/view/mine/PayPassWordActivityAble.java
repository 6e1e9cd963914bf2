/*
 * View callbacks: loading indicator, toast, and the setSetPayPwdAcc and setChangePayPwdAcc result
 * hooks.
 */
package com.belvavan.dirver.view.mine;

public interface PayPassWordActivityAble {

    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void setSetPayPwdAcc();
    void setChangePayPwdAcc();
}
