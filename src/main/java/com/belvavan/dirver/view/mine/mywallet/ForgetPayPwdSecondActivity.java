/*
 * Second step of setting or resetting the pay password: enter the new password twice and submit
 * it. A watcher on the second field compares it with the first once it reaches six characters and
 * shows or hides the mismatch hint. On submit, two non-empty matching entries are hashed with
 * EncryptionUtils.MD5 and posted with the stored personal id. After success, startIntent returns
 * to PayPassWordActivity.
 */
package com.belvavan.dirver.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.ForgetPayPwdSecondPresenter;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.ForgetPayPwdSecondActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 页面说明：忘记密码或第一次设置支付密码，修改支付密码；
 */
@ContentView(R.layout.activity_forgetpaypwdsecond)

public class ForgetPayPwdSecondActivity extends MainActivity implements ForgetPayPwdSecondActivityAble {
    private ForgetPayPwdSecondPresenter forgetPayPwdSecondPresenter;

    @ViewInject(R.id.title_forgetpaypwd_second)
    private ActionBar title_forgetpaypwd_second;
    @ViewInject(R.id.edt_changepaypwd_first)
    private EditText edt_changepaypwd_first;
    @ViewInject(R.id.edt_changepaypwd_second)
    private EditText edt_changepaypwd_second;
    @ViewInject(R.id.txt_forgetpaypwd_toast_second)
    private TextView txt_forgetpaypwd_toast_second;
    @ViewInject(R.id.btn_forgetpaypwd_submit)
    private Button btn_forgetpaypwd_submit;

    private Context context;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = null;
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
        title_forgetpaypwd_second.setTxt_title("重置支付密码");
        title_forgetpaypwd_second.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        forgetPayPwdSecondPresenter = new ForgetPayPwdSecondPresenter(this);
        // The watcher sits only on the second field, so editing the first field afterwards does
        // not update the hint until the second field changes.
        edt_changepaypwd_second.addTextChangedListener(new PayEdit());
    }

    @Event({R.id.btn_forgetpaypwd_submit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forgetpaypwd_submit:
                // If either trimmed field is empty, the click does nothing and shows no message.
                if (!TextUtils.isEmpty(edt_changepaypwd_first.getText().toString().trim())&&!TextUtils.isEmpty(edt_changepaypwd_second.getText().toString().trim())) {
                    if (edt_changepaypwd_first.getText().toString().trim().equals(edt_changepaypwd_second.getText().toString().trim())) {
                        // The presenter receives only the MD5 result of the trimmed password,
                        // never the typed text.
                        forgetPayPwdSecondPresenter.postChangePayPwd(context, SpUtils.getID(context, "personalid"),
                                EncryptionUtils.MD5(edt_changepaypwd_second.getText().toString().trim()));
                    } else {
                        // A mismatch shows the same hint that the watcher uses.
                        showPro();
                    }
                }
                break;
        }
    }
    @Override
    public void showToast(String errorMessage) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if(progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showPro() {
        txt_forgetpaypwd_toast_second.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePro() {
        txt_forgetpaypwd_toast_second.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        intent.setClass(this, PayPassWordActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, if PayPassWordActivity is already in the task, the
        // activities above it (both reset steps) are finished and the existing instance gets
        // onNewIntent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    /**
     * Gives live feedback on whether the confirmation field matches the first entry.
     */
    private class PayEdit implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a full six-character entry is compared. For example, "123456" against a first
            // entry of "123456" hides the hint, "123457" shows it, and any shorter entry hides it.
            // The raw text is compared with the trimmed first field.
            if (s.length() == 6) {
                if (s.toString().equals(edt_changepaypwd_first.getText().toString().trim())) {
                    hidePro();
                } else {
                    showPro();
                }

            } else {
                hidePro();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
