/*
 * Declares a view that receives distance data or an error, starts and stops a countdown, shows
 * toasts, runs startIntent, and supplies state, name, goods id, mileage and note strings.
 */
package com.belvavan.dirver.view;

import com.belvavan.dirver.entity.DistanceInfo;

public interface VerificationActivityAble {
    public void sendEntity(DistanceInfo datas);

    public void countDownStart(String last);

    public void countDownStop();

    public void showToast(String text);

    public void sendEntityError();

    public void startIntent();

    public String getState();

    public String getName();

    public String getGoodsid();

    public String getMileage();

    public String getNote();
}
