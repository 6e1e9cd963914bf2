/*
 * View callbacks: loading indicator, toast, showing or hiding a BankResult card, plus no-argument
 * showWuKa and sendBank hooks.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.BankResult;

public interface BankActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void showBankCard(BankResult entity);
    void hideBankCard();
    void showWuKa();
    void sendBank();
}
