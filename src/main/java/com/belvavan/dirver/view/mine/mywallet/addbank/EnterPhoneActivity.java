/*
 * Collects the phone number that was reserved with the bank while a bank card is being added, then
 * hands it to the SMS verification screen. onCreate injects the views with xUtils, and init builds
 * a loading dialog, sets the title bar's back action and puts a text watcher on the input. A click
 * on the next button checks the trimmed number with NumberUtils.isMobileNO before startIntent
 * runs. startIntent forwards every extra this screen was started with and adds "phone", so
 * EnterNoteActivity receives both.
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
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.function.EditTextWatcher;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.EnterPhoneActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 添加银行卡: 输入银行预留手机号
 */
@ContentView(R.layout.activity_enterphone)
public class EnterPhoneActivity extends MainActivity implements EnterPhoneActivityAble {
    @ViewInject(R.id.title_addbank_enterphone) private ActionBar title_addbank_enterphone;
    @ViewInject(R.id.edt_addbank_enterphone) private EditText edt_addbank_enterphone;
    @ViewInject(R.id.btn_addbank_enterphone_next) private Button btn_addbank_enterphone_next;

    private Context context;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must come before init, because init dereferences the injected views; called in
        // the other order, the first setTxt_title would throw a NullPointerException.
        x.view().inject(this);
        init();
    }

    private void init() {
        // The dialog is built once and cannot be cancelled by back or by an outside touch, so only
        // hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_addbank_enterphone.setTxt_title("输入手机号");
        title_addbank_enterphone.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edt_addbank_enterphone.addTextChangedListener(new EditTextWatcher(btn_addbank_enterphone_next));
    }

    /**
     * xUtils binds this private method to the next button's clicks from the annotation, so no
     * setOnClickListener call is needed.
     */
    @Event(value = {R.id.btn_addbank_enterphone_next}, type = View.OnClickListener.class)
    private void onClick(View view) {
        // The input is trimmed before the check, so stray spaces around a valid number do not fail
        // it. An invalid number shows a toast and the user stays on this screen.
        if (NumberUtils.isMobileNO(edt_addbank_enterphone.getText().toString().trim())) {
            startIntent();
        } else {
            showToast("请输入正确的手机号");
        }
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
        // isShowing guards dismiss, so calling hide without a matching show does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 带上银行卡信息和手机号进入短信验证
     */
    @Override
    public void startIntent() {
        // Copying the launching intent carries its extras forward, and setClass then retargets the
        // copy. A "phone" extra that came in is overwritten by the trimmed input.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, EnterNoteActivity.class);
        intent.putExtra("phone", edt_addbank_enterphone.getText().toString().trim());
        startActivity(intent);
    }
}
