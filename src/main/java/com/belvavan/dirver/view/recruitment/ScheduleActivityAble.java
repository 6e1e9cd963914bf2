/*
 * View callbacks ScheduleActivity implements: messages, loading indicator, an error signal and the
 * loaded invitation.
 */
package com.belvavan.dirver.view.recruitment;

import com.belvavan.dirver.entity.ScheduleActivityInfo;

public interface ScheduleActivityAble {
    void showToast(String string);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendEntityError();

    void sendEntity(ScheduleActivityInfo scheduleActivityInfo);
}
