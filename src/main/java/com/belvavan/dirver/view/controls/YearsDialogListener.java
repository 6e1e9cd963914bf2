/*
 * Callbacks YearsDialog fires, one per option row, before it dismisses.
 */
package com.belvavan.dirver.view.controls;

public interface YearsDialogListener {
    void tv_years();

    void tv_yearss();

    void tv_yearsss();

    void tv_yearssss();
}
