package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MyWalletModelAble {
    void getBalance(Context context, String id_card, String id_state, String view_id, String view_type, Handler handler);
}
