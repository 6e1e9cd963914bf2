/*
 * Callbacks for DrivingDialog, one per option row; the dialog calls the method named after the
 * tapped row and then dismisses itself.
 */
package com.belvavan.dirver.view.controls;

public interface DrivingDialogListener {
    /**
     * D
     **/
    void tv_driving();

    /**
     * C
     **/
    void tv_drivingg();

    /**
     * B
     **/
    void tv_drivinggg();

    /**
     * A
     **/
    void tv_drivingggg();

    /**
     * 大货车
     **/
    void tv_drivinggggg();
    /**
     *无
     * **/
    void tv_drivingc();
    /**
     * C1
     * **/
    void tv_drivingcc();
    /**
     * C2
     * **/
    void tv_drivingccc();
}
