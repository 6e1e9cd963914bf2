/*
 * One asynchronous call taking a person id, category, money, content, vip number, location and
 * four image strings; results arrive only through the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ApprovalActivityModelAble {
    void getInfo(Context context, String personalid, String category, String money, String begcontent, String vipNum, String location, String imageview1, String imageview2, String imageview3, String imageview4, final Handler handler);
}
