/*
 * Callback that CertificationDialog runs when its confirm button is tapped.
 */
package com.belvavan.dirver.view.controls;

public interface CertificationDialogListener {
    /**
     * 跳转页面
     */
    void GoCertification();
}
