/*
 * Asks for the payment password as one step of adding a bank card, and moves on to
 * EnterBankActivity through startIntent. init builds the loading dialog and the back action,
 * creates an EnterPwdPresenter with this activity as its view, and ties a watcher over the
 * password field to the next button. A click sends the stored "personalid" and the MD5 of the
 * trimmed password to judgePWD. Through the EnterPwdActivityAble methods, the presenter can show
 * toasts, toggle the loading dialog and call startIntent.
 */
package com.belvavan.dirver.view.mine.mywallet.addbank;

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
import com.belvavan.dirver.presenter.mine.EnterPwdPresenter;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.AllEditTextWatcher;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.EnterPwdActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 添加银行卡: 验证支付密码
 */
@ContentView(R.layout.activity_enterpwd)
public class EnterPwdActivity extends MainActivity implements EnterPwdActivityAble {
    @ViewInject(R.id.title_addbank_enterpwd) private ActionBar title_addbank_enterpwd;
    @ViewInject(R.id.edt_addbank_enterpwd) private EditText edt_addbank_enterpwd;
    @ViewInject(R.id.btn_addbank_enterpwd_next) private Button btn_addbank_enterpwd_next;

    private Context context;
    private ProgressDialog progressDialog = null;
    private EnterPwdPresenter enterPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The views must be injected before init, which uses them and creates the presenter.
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
        title_addbank_enterpwd.setTxt_title("输入支付密码");
        title_addbank_enterpwd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter exists before any click can reach onClick, because init runs inside
        // onCreate.
        enterPwdPresenter = new EnterPwdPresenter(this);
        new AllEditTextWatcher(btn_addbank_enterpwd_next).addAllEditText(edt_addbank_enterpwd);
    }

    @Event(value = {R.id.btn_addbank_enterpwd_next}, type = View.OnClickListener.class)
    private void onClick(View view) {
        // Only the MD5 digest of the password is passed on. Because the text is trimmed first,
        // "1234 " and "1234" give the same hash. No empty check is made here.
        enterPwdPresenter.judgePWD(context, SpUtils.getID(context, "personalid"),
                EncryptionUtils.MD5(edt_addbank_enterpwd.getText().toString().trim()));
    }

    @Override
    public void showToast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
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
    public void startIntent() {
        // The new intent carries none of this screen's extras, and this activity stays on the back
        // stack because it is not finished.
        startActivity(new Intent(this, EnterBankActivity.class));
    }
}
