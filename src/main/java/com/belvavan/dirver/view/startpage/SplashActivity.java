/*
 * Shows the splash screen and picks the next screen from the stored login token. With no token it
 * waits two seconds and opens LoginActivity. With a token it asks SplashPresenter to resolve the
 * account and sets bool, which the delayed task reads to choose MenuActivity instead. The
 * LoginActivityAble callbacks tie back into this flow: startActivity() schedules the delayed jump
 * and bool(Boolean) overwrites the flag, so the destination follows whatever value bool holds when
 * the two seconds end.
 */
package com.belvavan.dirver.view.startpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.loginregister.login.SplashPresenter;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.loginregister.LoginActivityAble;
import com.belvavan.dirver.view.loginregister.login.LoginActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.activity_splash)
public class SplashActivity extends MainActivity implements LoginActivityAble {
    Boolean isFirstOpen;
    String szImei;
    private Context context;
    private SplashPresenter splashPresenter;
    private String alias;
    /**
     * Read by the delayed task in setH when it runs, not when it is posted, so a bool(...) call
     * during the wait still changes the destination.
     */
    private boolean bool = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // 加载注解控件
        x.view().inject(this);
        init();
    }

    private void init() {

        isFirstOpen = SpUtils.getBoolean(context, "first_open");
        splashPresenter = new SplashPresenter(this, context);
        if (!TextUtils.isEmpty(SpUtils.getToken(context, "token"))) {
            String token = SpUtils.getToken(context, "token");
            // No jump is scheduled on this path; apart from the no-token branch, the only caller
            // of setH is the startActivity() callback.
            splashPresenter.getId(context, "", EncryptionUtils.MD5(""), token, SpUtils.getRegId(context, "regId"));
            bool = true;
        } else {
            bool = false;
            setH();
        }
    }

    /**
     * 延迟2秒后跳转：已登录进入菜单页，否则进入登录页
     */
    private void setH() {
        // The Handler binds to the looper of the thread that creates it, here the main thread, so
        // run() executes on the UI thread 2000 ms later. finish() in either branch drops the
        // splash from the back stack.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (SplashActivity.this.bool) {
                    Intent intent = new Intent(SplashActivity.this, MenuActivity.class);
                    SplashActivity.this.startActivity(intent);
                    finish();
                } else {
                    enterHomeActivity();
                }

            }
        }, 2000);
    }

    /**
     * 进入登录页
     */
    private void enterHomeActivity() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getPwd() {
        return null;
    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void showToast(String login) {

    }

    @Override
    public void startActivity() {
        setH();
    }

    @Override
    public void startIntent() {

    }

    @Override
    public void bool(Boolean bool) {
        this.bool = bool;
    }
}
