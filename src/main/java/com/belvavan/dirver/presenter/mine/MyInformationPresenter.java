/*
 * Loads and edits a user's profile. getInformation reads the profile through MyPageModel into
 * inforHandler. setAddress sends a new address through MyInformationModel into retHandler. Both
 * calls show the spinner first, and each handler hides it.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.MyInformationModelAble;
import com.belvavan.dirver.model.MyPageModelAble;
import com.belvavan.dirver.model.mine.MyInformationModel;
import com.belvavan.dirver.model.mine.MyPageModel;
import com.belvavan.dirver.view.mine.MyInformationActivityAble;

public class MyInformationPresenter {
    private MyInformationActivityAble myInformationActivityAble;
    private MyInformationModelAble myInformationModelAble;
    /**
     * Profile reads use MyPageModel, the same model the forgot-password flow uses; address writes
     * go through myInformationModelAble.
     */
    private MyPageModelAble myPageModelAble;
    public MyInformationPresenter(MyInformationActivityAble myInformationActivityAble){
        this.myInformationActivityAble = myInformationActivityAble;
        myInformationModelAble = new MyInformationModel();
        myPageModelAble = new MyPageModel();
    }

    public void getInformation(Context context,String personalid){
        myInformationActivityAble.showLoadingCircle();
        myPageModelAble.getInformation(context,personalid,inforHandler);
    }

    public void setAddress(Context context,String personalid,String address){
        myInformationActivityAble.showLoadingCircle();
        myInformationModelAble.setAddress(context,personalid,address,retHandler);
    }

    /**
     * Status "0" passes the MyPageInfo to the view. Otherwise the server message is toasted. 102
     * shows a network error. The spinner is hidden in both cases.
     */
    private Handler inforHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    MyPageInfo myPageInfo = (MyPageInfo) msg.obj;
                    if (myPageInfo.getStatus().equals("0")){
                        myInformationActivityAble.sendEntity(myPageInfo);
                    }else{
                        myInformationActivityAble.showToast(myPageInfo.getMessage());
                    }
                    myInformationActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myInformationActivityAble.hideLoadingCircle();
                    myInformationActivityAble.showToast("网络错误");
                    break;
            }

        }
    };

    /**
     * A status "0" reply to the address update moves on via startIntent. A non-zero status toasts
     * the server's message. 102 is the network-failure case; as the last case it needs no break.
     */
    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if(sendNoResult.getStatus().equals("0")){
                        myInformationActivityAble.startIntent();
                    }else{
                        myInformationActivityAble.showToast(sendNoResult.getMessage());
                    }
                    myInformationActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myInformationActivityAble.hideLoadingCircle();
                    myInformationActivityAble.showToast("网络连接失败");
            }
        }
    };
}
