/*
 * Pay-password menu that asks PayPassWordPresenter.judgePayPWD whether the stored user has a pay
 * password. It shows only the set option through setSetPayPwdAcc, or the change and forget options
 * through setChangePayPwdAcc. Each option starts its own activity, and the check runs again when a
 * new intent brings this activity back, so the options follow the current state.
 */
package com.belvavan.dirver.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.PayPassWordPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.PayPassWordActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付密码: 设置 / 修改 / 忘记
 */
@ContentView(R.layout.activity_paypassword)
public class PayPassWordActivity extends MainActivity implements PayPassWordActivityAble {
    @ViewInject(R.id.title_paypassword)
    private ActionBar title_paypassword;
    @ViewInject(R.id.txt_paypassword_setting)
    private TextView txt_paypassword_setting;
    @ViewInject(R.id.txt_paypassword_change)
    private TextView txt_paypassword_change;
    @ViewInject(R.id.txt_paypassword_forget)
    private TextView txt_paypassword_forget;

    private Context context;
    private ProgressDialog progressDialog = null;
    private PayPassWordPresenter payPassWordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        // Built once and not cancelable, so the user cannot dismiss it while a request runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_paypassword.setTxt_title("支付密码");
        title_paypassword.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payPassWordPresenter = new PayPassWordPresenter(this);
        // Which options are visible depends on this check's callbacks; until one runs, they keep
        // the visibility set in the layout.
        payPassWordPresenter.judgePayPWD(context, SpUtils.getID(context, "personalid"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checking again on each new intent refreshes the options, for example after a password
        // has been set.
        payPassWordPresenter.judgePayPWD(context, SpUtils.getID(context, "personalid"));
    }

    @Event({R.id.txt_paypassword_setting, R.id.txt_paypassword_change, R.id.txt_paypassword_forget})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_paypassword_setting:
                // Each option starts its screen without finishing this one, so back returns here.
                startActivity(new Intent(context, SettingPayPassWordActivity.class));
                break;
            case R.id.txt_paypassword_change:
                startActivity(new Intent(context, RememberPayPwdActivity.class));
                break;
            case R.id.txt_paypassword_forget:
                startActivity(new Intent(context, ForgetPayPwdFirstActivity.class));
                break;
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

    /**
     * 未设置支付密码: 只能设置
     */
    @Override
    public void setSetPayPwdAcc() {
        txt_paypassword_setting.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so hidden options take no space in the layout.
        txt_paypassword_change.setVisibility(View.GONE);
        txt_paypassword_forget.setVisibility(View.GONE);
    }

    /**
     * 已设置支付密码: 修改或忘记
     */
    @Override
    public void setChangePayPwdAcc() {
        txt_paypassword_setting.setVisibility(View.GONE);
        txt_paypassword_change.setVisibility(View.VISIBLE);
        txt_paypassword_forget.setVisibility(View.VISIBLE);
    }
}
