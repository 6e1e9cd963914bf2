/*
 * Contract for one call taking goods id, state, mileage and a Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface VerificationActivityModelAble {
    void getGoodsid(Context context,String Goodsid,String state,String mileage,Handler handler);
}
