/*
 * Declares a balance call whose result arrives through the passed Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MyWalletModelAble {
    void getBalance(Context context, String personnelId, String amount, String operationType, String paymentType, Handler handler);
}
