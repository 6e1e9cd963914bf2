/*
 * Performs a login at the splash screen with the same LoginModel and message codes as the login
 * screen, but every handled outcome ends in view.startActivity. Beforehand, bool(true/false) tells
 * the view whether the login succeeded. On status "0" the handler stores the owner id, id, vip
 * number and state in SpUtils; no token or telnum is saved here. Codes 101 and 111 also register
 * the "andfixdemo" tag with JPush under the stored "regId".
 */
package com.belvavan.dirver.presenter.loginregister.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.belvavan.dirver.entity.LoginInfo;
import com.belvavan.dirver.entity.SendResult;
import com.belvavan.dirver.model.LoginModelAble;
import com.belvavan.dirver.model.loginregister.LoginModel;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.loginregister.LoginActivityAble;

import java.util.HashSet;
import java.util.Set;

public class SplashPresenter {
    private LoginModelAble loginModelAble;
    private LoginActivityAble loginActivityAble;
    private Context context;

    public SplashPresenter(LoginActivityAble loginActivityAble, Context context) {
        this.loginActivityAble = loginActivityAble;
        loginModelAble = new LoginModel();
        this.context = context;
    }

    public void getId(Context context, String name, String pwd, String token, String alias) {
        loginActivityAble.showLoadingCircle();
        loginModelAble.getId(context, name, pwd, token, alias, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // bool(true) is set as soon as a reply arrives and is overwritten with false
                    // on a non-"0" status, so the flag the view holds when startActivity runs
                    // follows the status check.
                    loginActivityAble.bool(true);
                    LoginInfo loginInfo = (LoginInfo) msg.obj;
                    if (loginInfo.getStatus().equals("0")) {
                        SpUtils.setOwnerid(context, "Ownerid",
                                loginInfo.getResult().getOwnerid());
                        SpUtils.setID(context, "personalid",
                                loginInfo.getResult().getId());
                        SpUtils.putVipNum(context, "vipnum",
                                loginInfo.getResult().getVipNum());
                        SpUtils.setState(context, "State",
                                loginInfo.getResult().getState());
                        loginActivityAble.startActivity();
                    } else {
                        // bool(false) comes before startActivity so the view already knows the
                        // login failed when it navigates; the server's message is toasted
                        // afterwards.
                        loginActivityAble.bool(false);
                        loginActivityAble.startActivity();
                        loginActivityAble.showToast(loginInfo.getMessage());
                    }
                    //极光的相关方法
                    // Set tag and alias.
                    Set<String> strings = new HashSet<String>();
                    strings.add("andfixdemo");
                    //调用JPush API设置Tag
                    JPushInterface.setAliasAndTags(context,
                            SpUtils.getRegId(context, "regId"),
                            strings, null);
                    break;
                case 102:
                    // A network error still navigates onward, flagged false, so the splash screen
                    // moves on even when the request fails, then shows a network-error toast.
                    loginActivityAble.bool(false);
                    loginActivityAble.startActivity();
                    String error = msg.obj.toString();
                    loginActivityAble.bool(false);
                    loginActivityAble.showToast("网络错误");
                    break;
                case 111:
                    // Code 111 carries a SendResult rather than a LoginInfo. Its message is shown
                    // after navigating, and the JPush tag is still registered.
                    loginActivityAble.bool(false);
                    SendResult sendResult = (SendResult) msg.obj;
                    loginActivityAble.startActivity();
                    loginActivityAble.showToast(sendResult.getMessage());
                    //极光的相关方法
                    // Set tag and alias.
                    Set<String> strings2 = new HashSet<String>();
                    strings2.add("andfixdemo");
                    //调用JPush API设置Tag
                    JPushInterface.setAliasAndTags(context,
                            SpUtils.getRegId(context, "regId"),
                            strings2, null);
                    break;
                default:
                    break;
            }
        }
    };
}
