/*
 * Receives a MyPageInfo, name and phone strings, and a ResourcesEntity or its error; exposes an
 * ImageView through getImage, toggles a message-sum text, and reports logout success or failure.
 */
package com.belvavan.dirver.view.mine;

import android.widget.ImageView;

import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.entity.ResourcesEntity;

public interface MyPageFragmentAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendEntity(MyPageInfo pageInfo);
    void setName(String str);
    void setPhone(String str);
    ImageView getImage();
    void showMessageSum(String str);
    void hideMessageSum();
    void sendResources(ResourcesEntity resourcesEntity);
    void sendResourcesError();
    void logOutFail();
    void  logOutSuccess();


}
