/*
 * Form for setting the pay password. AllEditTextWatcher gets the submit button and both fields. A
 * click sends the stored personal id and both trimmed entries to
 * SettingPayPassWordPresenter.postPayPwd, and this class does not compare them itself. On
 * startIntent the screen returns RESULT_OK if it was opened with settingpay=myorder, otherwise it
 * brings MyWalletActivity to the top; then it finishes.
 */
package com.belvavan.dirver.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.SettingPayPassWordPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.AllEditTextWatcher;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.SettingPayPassWordActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置支付密码(6位数字, 输入两次)
 */
@ContentView(R.layout.activity_settingpaypassword)
public class SettingPayPassWordActivity extends MainActivity implements SettingPayPassWordActivityAble {
    @ViewInject(R.id.title_settingpaypwd)
    private ActionBar title_settingpaypwd;
    @ViewInject(R.id.edt_settingpaypwd_first)
    private EditText edt_settingpaypwd_first;
    @ViewInject(R.id.edt_settingpaypwd_second)
    private EditText edt_settingpaypwd_second;
    @ViewInject(R.id.btn_settingpaypwd_submit)
    private Button btn_settingpaypwd_submit;

    private Context context;
    private ProgressDialog progressDialog = null;
    private SettingPayPassWordPresenter settingPayPassWordPresenter;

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
        title_settingpaypwd.setTxt_title("设置支付密码");
        title_settingpaypwd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        settingPayPassWordPresenter = new SettingPayPassWordPresenter(this);
        new AllEditTextWatcher(btn_settingpaypwd_submit).addAllEditText(edt_settingpaypwd_first, edt_settingpaypwd_second);
    }

    @Event({R.id.btn_settingpaypwd_submit})
    private void onClick(View view) {
        // Both entries are trimmed and sent as typed; this class applies no MD5, unlike the change
        // screen.
        settingPayPassWordPresenter.postPayPwd(context, SpUtils.getID(context, "personalid"),
                edt_settingpaypwd_first.getText().toString().trim(), edt_settingpaypwd_second.getText().toString().trim());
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
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置成功: 从订单支付来的返回订单页, 否则回到钱包(重新判断支付密码)
     */
    @Override
    public void startIntent() {
        // Only the exact extra "myorder" takes the result path; a missing extra is null and goes
        // to the wallet path.
        if ("myorder".equals(getIntent().getStringExtra("settingpay"))) {
            // The caller gets this result only if it started this screen for a result.
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent(this, MyWalletActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MyWalletActivity in the task: the
            // activities above it finish and it gets the intent in onNewIntent instead of being
            // created again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Runs on both paths, so this screen is always closed after a successful setup.
        finish();
    }
}
