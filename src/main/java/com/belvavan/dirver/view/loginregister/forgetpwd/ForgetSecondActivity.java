/*
 * Second step of password recovery: takes a new password twice and, on confirm, passes the phone
 * number received from ForgetFirstActivity to ForgetSecondPresenter.getNote. The presenter is
 * built with this activity as its view, so it can read both passwords, hand back a ForgetInfo
 * through sendEntity, show messages and call startIntent. startIntent opens LoginActivity and
 * finishes this screen. The confirm button's state is tied to both password fields through
 * AllEditTextWatcher.
 */
package com.belvavan.dirver.view.loginregister.forgetpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ForgetInfo;
import com.belvavan.dirver.presenter.loginregister.forgetpwd.ForgetSecondPresenter;
import com.belvavan.dirver.utils.function.AllEditTextWatcher;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.loginregister.ForgetSecondActivityAble;
import com.belvavan.dirver.view.loginregister.login.LoginActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Function:忘记密码第二步。
 */
@ContentView(R.layout.activity_forgetsecond)
public class ForgetSecondActivity extends MainActivity implements
        ForgetSecondActivityAble {
    // 标题栏
    @ViewInject(R.id.title_register_pwd)
    private ActionBar title_register_pwd;
    /**
     * Button from the shared layout, relabelled in init as the confirm-change action.
     */
    @ViewInject(R.id.btn_register_register)
    private Button btn_register_register;
    // 输入密码。
    @ViewInject(R.id.edt_register_pwd)
    private EditText edt_register_pwd;
    // 重复输入密码。
    @ViewInject(R.id.edt_register_pwd_again)
    private EditText edt_register_pwd_again;
    private ForgetInfo forgetInfo;
    private Boolean out;
    @ViewInject(R.id.linear_forget_vis)
    private LinearLayout linear_forget_vis;
    private Context context;
    private ForgetSecondPresenter forgetSecondPresenter;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    // 初始化数据。
    private void init() {
        // Hides a section of the shared layout that this step does not show.
        linear_forget_vis.setVisibility(View.GONE);
        btn_register_register.setText("确认修改");
        title_register_pwd.setTxt_back("忘记密码");
        title_register_pwd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AllEditTextWatcher workEditText = new AllEditTextWatcher(btn_register_register);
        workEditText.addAllEditText(edt_register_pwd, edt_register_pwd_again);
        forgetSecondPresenter = new ForgetSecondPresenter(context,this);
        // Phone number from the "name" extra; if the activity was started without that extra, it
        // is null and that null is what the presenter receives.
        name = getIntent().getStringExtra("name");
    }

    @Override
    public String getPwd() {
        // Returned untrimmed, unlike the first step's inputs, so leading or trailing spaces stay
        // part of the password.
        return edt_register_pwd.getText().toString();
    }

    @Override
    public String getPwdAgain() {
        return edt_register_pwd_again.getText().toString();
    }

    // 展示吐司。
    @Override
    public void showToast(String Forget) {
        Toast.makeText(this, Forget, Toast.LENGTH_SHORT).show();
    }

    // 跳转下一个活动。
    @Override
    public void startIntent() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes this step from the back stack; ForgetFirstActivity does not finish
        // itself when it starts this step, so it may still sit below login.
        finish();
    }

    @Override
    public void sendEntity(Object object) {
        // Unchecked cast: any argument other than a ForgetInfo or null throws ClassCastException
        // here.
        forgetInfo = (ForgetInfo) object;
    }


    @Event(R.id.btn_register_register)
    private void getEvent(View view) {
        switch (view.getId()) {
            // 确认修改。
            case R.id.btn_register_register:
                // Only the phone number is passed; the presenter can read the passwords through
                // getPwd and getPwdAgain.
                forgetSecondPresenter.getNote(name);
                break;
            default:
                break;
        }
    }

}
