package com.belvavan.dirver.view.controls;

/**
 * 拨打电话Dialog监听
 */
public interface CallPhoneDialogListener {
    /**
     * 拨打电话
     */
    void callPhone(String string);
}
