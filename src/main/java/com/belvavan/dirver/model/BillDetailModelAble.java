/*
 * Paged bill-detail lookup; page number and page size travel as strings, and the reply arrives on
 * the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface BillDetailModelAble {
    void getBillDetail(Context context, String personalid, String pageNO, String pageCount, Handler handler);
}
