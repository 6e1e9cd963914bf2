/*
 * Single no-argument callback, success, for callers to implement.
 */
package com.belvavan.dirver.view.controls;

public interface SuccessDialogListener {
    void success();
}
