/*
 * Runs the driver's personal page: each public method shows a loading circle, then hands a request
 * to a model along with one of three Handlers, and that Handler turns the reply into calls on the
 * view interface. A message with what 101 carries a parsed entity in obj, and its status "0" is
 * treated as success. A message with what 102 ends in a network-failure toast. getInformation
 * stores the Context that setResources later uses to save the name and build the avatar URL, so
 * the profile path depends on that call having run first.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.entity.ResourcesEntity;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.HomePageModelAble;
import com.belvavan.dirver.model.MyPageModelAble;
import com.belvavan.dirver.model.home.HomePageModel;
import com.belvavan.dirver.model.mine.MyPageModel;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.mine.MyPageFragmentAble;

import java.util.Date;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyPagePresenter {

    private Context context;
    private MyPageFragmentAble myPageFragmentAble;
    private MyPageModelAble myPageModelAble;
    private HomePageModelAble homePageModelAble;

    /**
     * Both models are created here. The three Handlers come from field initializers, so the
     * no-argument Handler constructor binds them to the looper of the thread that builds the
     * presenter.
     */
    public MyPagePresenter(MyPageFragmentAble myPageFragmentAble){
        this.myPageFragmentAble = myPageFragmentAble;
        myPageModelAble = new MyPageModel();
        homePageModelAble = new HomePageModel();
    }

    public void getResources(Context context, String personalid) {
        myPageFragmentAble.showLoadingCircle();
        // The Context goes only to the model; unlike getInformation, this call does not store it.
        homePageModelAble.getResources(context, personalid, resourcesHandler);
    }

    /**
     * The view gets the entity only on status "0". Any other status and a 102 both end in
     * sendResourcesError, and both branches hide the loading circle.
     */
    private Handler resourcesHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ResourcesEntity resourcesEntity = (ResourcesEntity) msg.obj;
                    if (resourcesEntity.getStatus().equals("0")) {
                        myPageFragmentAble.sendResources(resourcesEntity);
                    } else {
                        myPageFragmentAble.sendResourcesError();
                    }
                    myPageFragmentAble.hideLoadingCircle();
                    break;
                case 102:
                    myPageFragmentAble.showToast("网络连接失败");
                    myPageFragmentAble.sendResourcesError();
                    myPageFragmentAble.hideLoadingCircle();
                    break;
            }
        }
    };

    /**
     * 获取个人信息
     *
     * @param context
     * @param personalid
     */
    public void getInformation(Context context, String personalid) {
        // Kept in a field because setResources, reached later from retHandler, needs it for
        // SpUtils and for the server path string.
        this.context = context;
        myPageFragmentAble.showLoadingCircle();
        myPageModelAble.getInformation(context, personalid, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    MyPageInfo myPageInfo = (MyPageInfo) msg.obj;
                    if (myPageInfo.getStatus().equals("0")) {
                        // On success the fields are pushed into the view before the loading circle
                        // goes away and the whole entity is delivered. On failure the server's own
                        // message is shown.
                        setResources(myPageInfo);
                        myPageFragmentAble.hideLoadingCircle();
                        myPageFragmentAble.sendEntity(myPageInfo);

                    } else {
                        myPageFragmentAble.hideLoadingCircle();
                        myPageFragmentAble.showToast(myPageInfo.getMessage());
                    }
                    break;
                case 102:
                    myPageFragmentAble.hideLoadingCircle();
                    myPageFragmentAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * Each text field reaches the view only when non-empty, so a blank value leaves what the view
     * already shows. The real name is also persisted under the key "DriverName".
     */
    private void setResources(MyPageInfo myPageInfo) {
        if (!TextUtils.isEmpty(myPageInfo.getResult().getRealName())) {
            myPageFragmentAble.setName(myPageInfo.getResult().getRealName());
            SpUtils.putDriverName(context,"DriverName",myPageInfo.getResult().getRealName());
        }

        if (!TextUtils.isEmpty(myPageInfo.getResult().getTeleNum())) {
            myPageFragmentAble.setPhone(myPageInfo.getResult().getTeleNum());
        }
        // The badge is shown only for a positive count. For example, 3 is shown as "3", while 0 or
        // a negative value hides it.
        if (myPageInfo.getResult().getMessageSum() > 0) {
            myPageFragmentAble.showMessageSum(myPageInfo.getResult().getMessageSum() + "");
        } else {
            myPageFragmentAble.hideMessageSum();
        }

        // One mipmap serves as both the loading and the failure image, and the result is cropped
        // to a circle.
        ImageOptions options = new ImageOptions.Builder()
                .setForceLoadingDrawable(true)
                .setLoadingDrawableId(R.mipmap.icon_chezhu_siji_touxiang)
                .setFailureDrawableId(R.mipmap.icon_chezhu_siji_touxiang)
                .setCircular(true)
                .build();
        // The URL is server_path + headPhoto + "?" + current epoch milliseconds. For example,
        // "a/b.jpg" at millis 12345 gives server_path + "a/b.jpg?12345", so each bind asks for a
        // different URL and a cached copy is not reused.
        x.image().bind(myPageFragmentAble.getImage(), context.getResources().getString(R.string.server_path) + myPageInfo.getResult().getHeadPhoto() + "?" + new Date().getTime() , options);

    }

    /**
     * 退出登录
     *
     * @param context
     * @param personalid
     */

    public void logOut(Context context, String personalid) {
        myPageFragmentAble.showLoadingCircle();
        myPageModelAble.logOut(context, personalid, logOutHandler);
    }

    /**
     * A 101 hides the loading circle before reading the status: "0" calls logOutSuccess and
     * anything else calls logOutFail. A 102 only shows the toast, so neither outcome callback
     * fires.
     */
    private Handler logOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    myPageFragmentAble.hideLoadingCircle();
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")) {
                        myPageFragmentAble.logOutSuccess();
                    } else {
                        myPageFragmentAble.logOutFail();
                    }

                    break;
                case 102:
                    myPageFragmentAble.hideLoadingCircle();
                    myPageFragmentAble.showToast("网络连接失败");
                    break;
            }
        }
    };


}
