/*
 * Uploads a photo from a file path for a person id and a vip number; the reply goes to the
 * Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface SettingPortraitModelAble {
    void upPhoto(Context context, String personalid, String vipNum, String path, final Handler handler);
}
