/*
 * Login call taking name, password, token and alias; the outcome is posted to the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface LoginModelAble {
    void getId(Context context, String name, String pwd, String token, String alias, Handler handler);
}
