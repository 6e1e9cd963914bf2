/*
 * Callbacks from OffLineDialog: a phone-icon tap with the shown number, and confirm.
 */
package com.belvavan.dirver.view.controls;

public interface OffLineDialogListener {

    void CallPhone(String phone);
    void Confir();
}
