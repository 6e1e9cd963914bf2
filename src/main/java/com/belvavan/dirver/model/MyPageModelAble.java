/*
 * Loads profile information for an id and logs out a person id; each call replies through its own
 * Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface MyPageModelAble {
    void getInformation(Context context, String id, Handler handler);
    void logOut(Context context, String personalid, Handler handler);
}
