/*
 * Fetches bank-card data for a person id; BankPresenter reads the reply as a BankResult.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface BankModelAble {
    void getBank(Context context, String personalid, Handler handler);
}
