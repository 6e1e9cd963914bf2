/*
 * The view contract that HomePageFragment implements for HomePagePresenter: toast and
 * loading-dialog control, plus callbacks that deliver banner images, resources and tasks.
 */
package com.belvavan.dirver.view.homepage;

import com.belvavan.dirver.entity.ImageEntity;
import com.belvavan.dirver.entity.ResourcesEntity;
import com.belvavan.dirver.entity.TaskEntity;

public interface HomePageFragmentAble {
    void showToast(String message);
    void showLoadingCircle();
    void hideLoadingCircle();
    void sendImageEntity(ImageEntity imageEntity);
    void sendResourcesEntity(ResourcesEntity resourcesEntity);
    void sendTask(TaskEntity task);
}
