/*
 * Holds one app-wide static bitmap, null until some code assigns it.
 */
package com.belvavan.dirver.constants;

import android.graphics.Bitmap;

public class Constants {
    /** 设置头像页默认显示的头像 */
    public static Bitmap SETTING_PORTRAIT;
}
