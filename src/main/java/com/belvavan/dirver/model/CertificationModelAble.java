/*
 * Sends certification data: name, idNumber, shi, qu, driverid, several image strings and a license
 * type. CertificationPresenter reads the reply as a SendNoResult.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface CertificationModelAble {
    void postCertification(Context context, String name, String idNumber, String shi, String qu, String driverid, String idcardp, String idcardc, String license, String jobcard, String realphoto, String licenseType, Handler handler);
}
