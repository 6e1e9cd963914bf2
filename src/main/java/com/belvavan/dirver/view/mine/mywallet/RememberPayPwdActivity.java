/*
 * Form for changing the pay password in two server steps. On submit it first checks that the new
 * and repeated fields match, then asks RememberPayPwdPresenter to verify the MD5 of the old
 * password. The sendJudge callback then sends the MD5 hashes of the old and new passwords to
 * putPayPWD, and startIntent closes the screen. JudgePayPWDEditTextWatcher gets the submit button,
 * this activity and the three fields, and the show/hide methods toggle the two error hints.
 */
package com.belvavan.dirver.view.mine.mywallet;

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
import com.belvavan.dirver.presenter.mine.RememberPayPwdPresenter;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.JudgePayPWDEditTextWatcher;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.RememberPayPwdActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 记得原支付密码, 修改支付密码
 */
@ContentView(R.layout.activity_rememberpaypwd)
public class RememberPayPwdActivity extends MainActivity implements RememberPayPwdActivityAble {
    @ViewInject(R.id.title_rememberpaypwd)
    private ActionBar title_rememberpaypwd;
    @ViewInject(R.id.edt_rememberpaypwd_old)
    private EditText edt_rememberpaypwd_old;
    @ViewInject(R.id.txt_rememberpaypwd_old_judge)
    private TextView txt_rememberpaypwd_old_judge;
    @ViewInject(R.id.edt_rememberpaypwd_new)
    private EditText edt_rememberpaypwd_new;
    @ViewInject(R.id.edt_rememberpaypwd_again)
    private EditText edt_rememberpaypwd_again;
    @ViewInject(R.id.txt_rememberpaypwd_new_judge)
    private TextView txt_rememberpaypwd_new_judge;
    @ViewInject(R.id.btn_rememberpaypwd_submit)
    private Button btn_rememberpaypwd_submit;

    private Context context;
    private ProgressDialog progressDialog = null;
    private RememberPayPwdPresenter rememberPayPwdPresenter;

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
        title_rememberpaypwd.setTxt_title("修改支付密码");
        title_rememberpaypwd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rememberPayPwdPresenter = new RememberPayPwdPresenter(this);
        new JudgePayPWDEditTextWatcher(btn_rememberpaypwd_submit, this)
                .addAllEditText(edt_rememberpaypwd_old, edt_rememberpaypwd_new, edt_rememberpaypwd_again);
    }

    @Event({R.id.btn_rememberpaypwd_submit})
    private void onClick(View view) {
        // Compares the raw text without trim, so "123456 " and "123456" count as different.
        if (edt_rememberpaypwd_new.getText().toString().equals(edt_rememberpaypwd_again.getText().toString())) {
            // Only the hash of the old password is sent at this step; the new one is sent later
            // from sendJudge.
            rememberPayPwdPresenter.judgePayPWD(context, SpUtils.getID(context, "personalid"),
                    EncryptionUtils.MD5(edt_rememberpaypwd_old.getText().toString()));
        } else {
            // A mismatch shows the new-password hint and sends nothing; this method never calls
            // hideNewJudge.
            showNewJudge();
        }
    }

    /**
     * 原密码正确, 提交新密码
     */
    @Override
    public void sendJudge() {
        // The fields are read again when the callback runs, so any edits made during the check are
        // what get submitted.
        rememberPayPwdPresenter.putPayPWD(context, SpUtils.getID(context, "personalid"),
                EncryptionUtils.MD5(edt_rememberpaypwd_old.getText().toString()),
                EncryptionUtils.MD5(edt_rememberpaypwd_new.getText().toString()));
    }

    @Override
    public void startIntent() {
        // Success only closes this screen and returns to whatever started it.
        finish();
    }

    @Override
    public void showNewJudge() {
        // INVISIBLE in the hide methods keeps the hint's space, so showing or hiding it does not
        // shift the layout.
        txt_rememberpaypwd_new_judge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNewJudge() {
        txt_rememberpaypwd_new_judge.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showOldJudge() {
        txt_rememberpaypwd_old_judge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOldJudge() {
        txt_rememberpaypwd_old_judge.setVisibility(View.INVISIBLE);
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
}
