/*
 * First step of changing the phone number: it shows the stored number and checks the login
 * password before ChangePhoneSecondActivity opens. A click rejects an empty password with a toast;
 * otherwise it sends the stored "personalid" and the MD5 of the trimmed password to
 * ChangePhoneFirstPresenter.judgePWD. startIntent, which is part of the view interface given to
 * the presenter, opens the second step for a result. When that step returns RESULT_OK, this
 * activity also returns RESULT_OK and closes, which passes the success back to whatever started
 * it.
 */
package com.belvavan.dirver.view.mine.tochange;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.ChangePhoneFirstPresenter;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.ChangePhoneFirstActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 更换手机号第一步：验证登录密码
 */
@ContentView(R.layout.activity_changephonefirst)
public class ChangePhoneFirstActivity extends MainActivity implements ChangePhoneFirstActivityAble {
    @ViewInject(R.id.title_changephone_first)
    private ActionBar title_changephone_first;
    @ViewInject(R.id.txt_changephone_oldphone)
    private TextView txt_changephone_oldphone;
    @ViewInject(R.id.edt_changephone_pwd)
    private EditText edt_changephone_pwd;
    private ChangePhoneFirstPresenter changePhoneFirstPresenter;
    private Context context;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_changephone_first.setTxt_title("更换手机号");
        title_changephone_first.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changePhoneFirstPresenter = new ChangePhoneFirstPresenter(this);
        // The number shown is whatever SpUtils holds under "telnum" at creation time; it is not
        // refreshed while the screen is open.
        txt_changephone_oldphone.setText("当前手机号: " + SpUtils.getTelNum(context, "telnum"));
    }

    @Event(R.id.btn_changephone_next)
    private void onClick(View view) {
        String pwd = edt_changephone_pwd.getText().toString().trim();
        // The password is trimmed first, so input made only of spaces counts as empty and is never
        // sent.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入登录密码");
        } else {
            changePhoneFirstPresenter.judgePWD(context, SpUtils.getID(context, "personalid"), EncryptionUtils.MD5(pwd));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child that returns RESULT_OK closes this screen. A
        // cancelled second step leaves it open so the user can try again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startIntent() {
        // Request code 1 starts the second step; its result comes back in onActivityResult.
        startActivityForResult(new Intent(context, ChangePhoneSecondActivity.class), 1);
    }
}
