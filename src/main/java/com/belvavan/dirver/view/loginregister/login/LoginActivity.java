/*
 * Signs a driver in: the screen prefills a stored phone number, sends the typed name and an MD5
 * digest of the password to LoginPresenter, and implements the LoginActivityAble callbacks that
 * the presenter is given this activity for. Those callbacks read the two fields, show or hide a
 * blocking progress dialog, show toasts, and in startActivity open MenuActivity and close this
 * screen. The forget-password and new-account links open their first screens through one reused
 * Intent.
 */
package com.belvavan.dirver.view.loginregister.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.LoginInfo;
import com.belvavan.dirver.presenter.loginregister.login.LoginPresenter;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.utils.function.LoginEditTextWatcher;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.loginregister.LoginActivityAble;
import com.belvavan.dirver.view.loginregister.forgetpwd.ForgetFirstActivity;
import com.belvavan.dirver.view.loginregister.register.RegisterFirstActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_login)
public class LoginActivity extends MainActivity implements LoginActivityAble {
    private Context context;
    private LoginPresenter loginPresenter;

    @ViewInject(R.id.edt_login_name)
    private EditText edt_login_name;
    @ViewInject(R.id.edt_login_pwd)
    private EditText edt_login_pwd;
    @ViewInject(R.id.btn_login_login)
    private Button btn_login_login;
    @ViewInject(R.id.txt_login_forget)
    private TextView txt_login_forget;
    @ViewInject(R.id.txt_login_new)
    private TextView txt_login_new;

    private String alias;
    private String token;
    private Intent intent;
    private ProgressDialog progressDialog = null;

    private LoginInfo loginInfo;
    String szImei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection fills the @ViewInject fields and binds the @Event handler; init reads those
        // fields, so it must run after this call.
        x.view().inject(this);
        init();
    }

    private void init() {
        // The null check keeps a single dialog instance. It cannot be dismissed by an outside
        // touch or by Back, so only hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);// 点击外部无法取消
            progressDialog.setCancelable(false);// 显示进度框时，按返回键无法取消
        }

        loginPresenter = new LoginPresenter(this, context);
        // Both link clicks reuse this one Intent; setClass replaces its target each time, so no
        // extras carry over between them.
        intent = new Intent();
        LoginEditTextWatcher workEditText = new LoginEditTextWatcher(btn_login_login);
        // A value stored under key "telnum" prefills the name field; a null or empty value leaves
        // the field as it is.
        if (!TextUtils.isEmpty(SpUtils.getTelNum(context, "telnum"))) {
            edt_login_name.setText(SpUtils.getTelNum(context, "telnum"));
        }
        workEditText.loginEdit(edt_login_name, edt_login_pwd);
    }

    @Event({R.id.btn_login_login, R.id.txt_login_forget, R.id.txt_login_new})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_login_login:
                // Uses the raw, untrimmed field text, unlike getName and getPwd. Only the MD5 of
                // the password is passed, together with token and the stored "regId" value.
                loginPresenter.getId(context, edt_login_name.getText().toString(),
                        EncryptionUtils.MD5(edt_login_pwd.getText().toString()), token, SpUtils.getRegId(context, "regId"));
                break;
            case R.id.txt_login_forget:
                intent.setClass(context, ForgetFirstActivity.class);
                startActivity(intent);
                break;

            case R.id.txt_login_new:
                intent.setClass(context, RegisterFirstActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public String getPwd() {
        return edt_login_pwd.getText().toString().trim();
    }

    @Override
    public String getName() {
        return edt_login_name.getText().toString().trim();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing guard turns a hide without an earlier show into a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String login) {
        ControlsToast.show(this, login);
    }

    @Override
    public void startActivity() {
        // CLEAR_TOP with SINGLE_TOP means an existing MenuActivity in the task is brought forward,
        // everything above it is removed, and it receives this intent through onNewIntent instead
        // of being recreated. finish then drops the login screen so Back cannot return to it. The
        // "source" extra names the launching screen.
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("source", "LoginActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void startIntent() {
    }

    @Override
    public void bool(Boolean b) {
    }

}
