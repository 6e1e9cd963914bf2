/*
 * Changes the login password in two server steps: the old password is verified first, and only
 * then is the new one sent. init ties a JudgePWDEditTextWatcher to the three fields, the OK button
 * and this activity. A click compares the new and repeated entries and, if they match, calls
 * ChangePassWordPresenter.judgePWD with the stored "personalid" and the MD5 of the old password.
 * The second step, sendChangePWD, is one of the ChangePassWordActivityAble callbacks the presenter
 * can invoke, along with the show/hide warning methods and startIntent, which closes the screen.
 */
package com.belvavan.dirver.view.mine.tochange;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.ChangePassWordPresenter;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.JudgePWDEditTextWatcher;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.ChangePassWordActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改登录密码：原密码、新密码两次
 */
@ContentView(R.layout.activity_settingpassword)
public class SettingPassWordActivity extends MainActivity implements ChangePassWordActivityAble {
    @ViewInject(R.id.title_settingpwd_bar)
    private ActionBar title_settingpwd_bar;
    @ViewInject(R.id.edt_settingpwd_old)
    private EditText edt_settingpwd_old;
    @ViewInject(R.id.edt_settingpwd_new)
    private EditText edt_settingpwd_new;
    @ViewInject(R.id.edt_settingpwd_again)
    private EditText edt_settingpwd_again;
    @ViewInject(R.id.txt_settingpwd_oldjudge)
    private TextView txt_settingpwd_oldjudge;
    @ViewInject(R.id.txt_settingpwd_newjudge)
    private TextView txt_settingpwd_newjudge;
    @ViewInject(R.id.btn_settingpwd_ok)
    private Button btn_settingpwd_ok;
    private ChangePassWordPresenter changePassWordPresenter;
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
        title_settingpwd_bar.setTxt_title("修改登录密码");
        title_settingpwd_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changePassWordPresenter = new ChangePassWordPresenter(this);
        // The watcher gets both the button and this activity, so it can reach the warning
        // callbacks as well as the button.
        new JudgePWDEditTextWatcher(btn_settingpwd_ok, this).addAllEditText(edt_settingpwd_old, edt_settingpwd_new, edt_settingpwd_again);
    }

    @Event(R.id.btn_settingpwd_ok)
    private void onClick(View view) {
        // The comparison is exact and untrimmed, so "abc1" and "abc1 " count as a mismatch. A
        // mismatch only shows the new-password warning and sends nothing.
        if (!edt_settingpwd_new.getText().toString().equals(edt_settingpwd_again.getText().toString())) {
            showNewJudge();
        } else {
            // The old password is hashed untrimmed, unlike the other password screens, which trim
            // it first.
            changePassWordPresenter.judgePWD(context, SpUtils.getID(context, "personalid"),
                    EncryptionUtils.MD5(edt_settingpwd_old.getText().toString()));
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
    public void sendChangePWD() {
        // The new password is read from the field when this callback runs, not when the click was
        // made. It is sent keyed by the stored "telnum" rather than by "personalid".
        changePassWordPresenter.putPWD(context, SpUtils.getTelNum(context, "telnum"),
                EncryptionUtils.MD5(edt_settingpwd_new.getText().toString()));
    }

    @Override
    public void showOldJudge() {
        txt_settingpwd_oldjudge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOldJudge() {
        // INVISIBLE keeps the warning's space in the layout, so the fields do not shift when it
        // toggles.
        txt_settingpwd_oldjudge.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNewJudge() {
        txt_settingpwd_newjudge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNewJudge() {
        txt_settingpwd_newjudge.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startIntent() {
        // Success just closes the screen, without setting a result.
        finish();
    }
}
