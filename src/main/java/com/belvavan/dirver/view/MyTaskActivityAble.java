/*
 * Declares what a task view provides: receiving a task entity or a load error, toggling the
 * no-task and loading indicators, showing toasts, and refreshing.
 */
package com.belvavan.dirver.view;

import com.belvavan.dirver.entity.MyTaskinfo;

public interface MyTaskActivityAble {

    void getTruckgoid(String truckgoid);

    public void showNoTask();

    public void hideNoTask();

    public void sendEntity(MyTaskinfo infos);

    public void sendEntityError();

    public void showToast(String info);

    public void setVoiture(int position);

    public void showLoadingCircle();

    public void hideLoadingCircle();

    void setRefresh();
}
