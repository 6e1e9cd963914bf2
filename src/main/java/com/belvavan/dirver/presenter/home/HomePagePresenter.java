/*
 * Drives the home page: each of three public request methods shows the loading circle, asks the
 * HomePageModel for images, resources or tasks, and passes one of three Handlers that later
 * receives the model's Message. Each handler hides the circle for codes 101 and 102, and on 101
 * casts msg.obj to the matching entity and hands it to the view. The handlers use the no-argument
 * Handler constructor, so the presenter must be built on a thread with a Looper, and handleMessage
 * runs on that thread.
 */
package com.belvavan.dirver.presenter.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.ImageEntity;
import com.belvavan.dirver.entity.ResourcesEntity;
import com.belvavan.dirver.entity.TaskEntity;
import com.belvavan.dirver.model.HomePageModelAble;
import com.belvavan.dirver.model.home.HomePageModel;
import com.belvavan.dirver.view.homepage.HomePageFragmentAble;

public class HomePagePresenter {
    private HomePageModelAble homePageModelAble;
    private HomePageFragmentAble homePageFragmentAble;

    public HomePagePresenter(HomePageFragmentAble homePageFragmentAble) {
        this.homePageFragmentAble = homePageFragmentAble;
        this.homePageModelAble = new HomePageModel();
    }

    /**
     * Starts an image request; the loading circle stays up until imageHandler receives code 101 or
     * 102, and any other code leaves it showing.
     */
    public void getImageLoad(Context context) {
        homePageFragmentAble.showLoadingCircle();
        homePageModelAble.getImageLoad(context, imageHandler);
    }

    public void getResource(Context context, String personalId) {
        homePageFragmentAble.showLoadingCircle();
        homePageModelAble.getResources(context, personalId, resourcesHandler);
    }

    public void getTask(Context context, String personalid) {
        homePageFragmentAble.showLoadingCircle();
        homePageModelAble.getTask(context, personalid, taskHandler);
    }

    /**
     * Unlike the other two handlers, the 101 branch also toasts the entity's own message before
     * passing the entity to the view.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ImageEntity imageEntity = (ImageEntity) msg.obj;
                    homePageFragmentAble.hideLoadingCircle();
                    homePageFragmentAble.showToast(imageEntity.getMessage());
                    homePageFragmentAble.sendImageEntity(imageEntity);
                    break;
                case 102:

                    homePageFragmentAble.hideLoadingCircle();
                    break;
            }
        }
    };
    /**
     * Receives resource results; a 101 message must carry a ResourcesEntity in msg.obj or the cast
     * throws.
     */
    private Handler resourcesHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ResourcesEntity resourcesEntity = (ResourcesEntity) msg.obj;
                    homePageFragmentAble.hideLoadingCircle();
                    homePageFragmentAble.sendResourcesEntity(resourcesEntity);
                    break;
                case 102:

                    homePageFragmentAble.hideLoadingCircle();
                    break;
            }
        }
    };
    /**
     * Receives task results the same way, handing a TaskEntity to sendTask on 101.
     */
    private Handler taskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    TaskEntity taskEntity = (TaskEntity) msg.obj;
                    homePageFragmentAble.hideLoadingCircle();
                    homePageFragmentAble.sendTask(taskEntity);
                    break;
                case 102:

                    homePageFragmentAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
