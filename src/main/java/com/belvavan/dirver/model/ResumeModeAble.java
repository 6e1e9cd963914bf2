/*
 * Submits a whole resume in one call as fifteen String arguments followed by a Handler. Because
 * every field is a String, swapped arguments still compile, so callers must keep this exact order.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ResumeModeAble {
    void getId(Context context, String driverID, String name, String age, String workYears, String starting, String stopping, String truckType, String experience, String phoneNumber, String drivingLicenseType, String expectCity, String salaryExpectation, String certificate, String status, String address, final Handler handler);
}
