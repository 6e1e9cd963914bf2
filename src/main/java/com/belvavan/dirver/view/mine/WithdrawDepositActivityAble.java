/*
 * View callbacks: loading, toast, a BankResult through sendBankEntity, sendMyServer, sendSuccess,
 * and getEdt returning a string.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.BankResult;

public interface WithdrawDepositActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendBankEntity(BankResult bankResult);
    void sendMyServer();
    void sendSuccess();
    String getEdt();
}
