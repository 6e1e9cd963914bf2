/*
 * Five no-argument callbacks that RepairDialog calls, one per choice row tapped.
 */
package com.belvavan.dirver.view.controls.photolook;

public interface RepairDialogListener {

    void tv_vehicle();
    void tv_vehiclee();
    void tv_vehicleee();
    void tv_vehicleeee();
    void tv_vehicleeeee();
}
