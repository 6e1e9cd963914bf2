/*
 * First step of setting or resetting the pay password: request an SMS code and check it. init
 * shows the phone number stored under "telnum" and creates ForgetPayPwdFirstPresenter with this
 * view. The send button calls getNote, and the presenter drives the countdown on that button
 * through countDownStart and countDownStop. The next button sends the typed phone number and code
 * for checking, and the presenter calls startIntent to go on to ForgetPayPwdSecondActivity.
 */
package com.belvavan.dirver.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.ForgetPayPwdFirstPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.ForgetPayPwdFirstActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 页面说明：忘记密码或第一次设置支付密码，获取验证码；
 */
@ContentView(R.layout.activity_forgetpaypwdfirst)

public class ForgetPayPwdFirstActivity extends MainActivity implements ForgetPayPwdFirstActivityAble {
    private ForgetPayPwdFirstPresenter forgetPayPwdFirstPresenter;

    @ViewInject(R.id.title_forgetpaypwd_first)
    private ActionBar title_forgetpaypwd_first;
    @ViewInject(R.id.txt_out_phone)
    private TextView txt_out_phone;
    @ViewInject(R.id.txt_forgetpaypwd_toast)
    private TextView txt_forgetpaypwd_toast;
    @ViewInject(R.id.btn_forgetpaypwd_next)
    private Button btn_forgetpaypwd_next;
    @ViewInject(R.id.btn_forgetpaypwd_sendnote)
    private Button btn_forgetpaypwd_sendnote;
    @ViewInject(R.id.edt_forgetpaypwd_note)
    private EditText edt_forgetpaypwd_note;
    @ViewInject(R.id.edt_forgetpaypwd_phone)
    private EditText edt_forgetpaypwd_phone;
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
        title_forgetpaypwd_first.setTxt_title("重置支付密码");
        title_forgetpaypwd_first.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        forgetPayPwdFirstPresenter = new ForgetPayPwdFirstPresenter(context, this);
        // This number is for display only; subNote takes its phone number from
        // edt_forgetpaypwd_phone through phoneText.
        txt_out_phone.setText(SpUtils.getTelNum(context, "telnum"));
    }


    @Event({R.id.btn_forgetpaypwd_sendnote, R.id.btn_forgetpaypwd_next})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forgetpaypwd_sendnote:
                // getNote takes no arguments here; any phone number it needs is read through this
                // view's phoneText.
                forgetPayPwdFirstPresenter.getNote();
                break;
            case R.id.btn_forgetpaypwd_next:
                // Only the length is checked, not the content. It counts the raw text, while
                // noteText trims, so surrounding spaces count toward the 4 here.
                if (edt_forgetpaypwd_note.getText().length() == 4) {
                    forgetPayPwdFirstPresenter.subNote(phoneText(), noteText());
                } else {
                    showToast("请输入正确格式验证码");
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
    public void showNoteJudge() {
        // Shows the code hint; hideNoteJudge makes it INVISIBLE, so its space stays in the layout.
        txt_forgetpaypwd_toast.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoteJudge() {
        txt_forgetpaypwd_toast.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取输入框中的手机号；
     *
     * @return
     */
    @Override
    public String phoneText() {
        return edt_forgetpaypwd_phone.getText().toString().trim();
    }

    @Override
    public String noteText() {
        return edt_forgetpaypwd_note.getText().toString().trim();
    }

    @Override
    public void countDownStart(String time) {
        // The presenter passes the remaining-time text. The button stays disabled until
        // countDownStop, so no new code can be requested in the meantime.
        btn_forgetpaypwd_sendnote.setText(time);
        btn_forgetpaypwd_sendnote.setBackgroundResource(R.color.SendBtnFalse);
        btn_forgetpaypwd_sendnote.setEnabled(false);
    }

    @Override
    public void countDownStop() {
        // Puts back the send label and colour and turns the button on again.
        btn_forgetpaypwd_sendnote.setText("发   送");
        btn_forgetpaypwd_sendnote.setBackgroundResource(R.color.LoginBtnTrue);
        btn_forgetpaypwd_sendnote.setEnabled(true);
    }

    @Override
    public void startIntent() {
        // Called by the presenter once the code is accepted.
        startActivity(new Intent(this, ForgetPayPwdSecondActivity.class));

    }

}
