/*
 * Callbacks for CompensationDialog, one per option row; the dialog calls the method named after
 * the tapped row and then dismisses itself.
 */
package com.belvavan.dirver.view.controls;

public interface CompensationDialogListener {
    /**
     * 5
     **/
    void tv_compensationnnnn();

    /**
     * 4
     **/
    void tv_compensationnnn();

    /**
     * 3
     **/
    void tv_compensationnn();

    /**
     * 2000
     **/
    void tv_compensationn();

    /**
     * 1000
     **/
    void tv_compensationqq();
    /**
     * 600
     **/
    void tv_compensationq();

    /**
     * 200
     **/
    void tv_compensation();
}
