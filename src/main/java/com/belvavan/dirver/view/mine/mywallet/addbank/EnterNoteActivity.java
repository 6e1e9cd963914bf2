/*
 * Last step of adding a bank card: the user requests a code, enters it, and the card details are
 * submitted. init reads the details passed in as extras, under the same keys EnterBankActivity
 * sets plus "phone". The send button asks the presenter for a code, and countDownStart and
 * countDownStop lock and unlock that button. Next submits the phone and the entered code. The
 * presenter, given this activity as its view, can then call sendBankInfor to save the card with
 * the stored personal id and startDialog to show the success dialog. That dialog's listener
 * callback, success, returns to BankActivity.
 */
package com.belvavan.dirver.view.mine.mywallet.addbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.EnterNotePresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.SuccessDialog;
import com.belvavan.dirver.view.controls.SuccessDialogListener;
import com.belvavan.dirver.view.mine.EnterNoteActivityAble;
import com.belvavan.dirver.view.mine.mywallet.BankActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_enternote)
public class EnterNoteActivity extends MainActivity implements EnterNoteActivityAble, SuccessDialogListener {

    private Context context;
    private EnterNotePresenter enterNotePresenter;
    private ProgressDialog progressDialog = null;
    /**
     * Each of these stays null if its extra is missing from the starting intent.
     */
    private String name;
    private String phone;
    private String cardNum;
    private String cardType;
    private String bankName;
    private String idCard;
    private SuccessDialog successDialog;
    @ViewInject(R.id.title_addbank_enternote) private ActionBar title_addbank_enternote;
    @ViewInject(R.id.edt_addbank_enternote) private EditText edt_addbank_enternote;
    @ViewInject(R.id.btn_addbank_enternote_send) private Button btn_addbank_enternote_send;
    @ViewInject(R.id.btn_addbank_enternote_next) private Button btn_addbank_enternote_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        x.view().inject(this);
        init();
    }

    private void init(){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_addbank_enternote.setTxt_title("输入验证码");
        title_addbank_enternote.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog gets this activity as its SuccessDialogListener, so its callback lands in
        // success().
        successDialog = new SuccessDialog(context,this);
        enterNotePresenter = new EnterNotePresenter(context,this);
        edt_addbank_enternote.addTextChangedListener(new EditTextWatcher());

        if (getIntent() != null){
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            cardNum = getIntent().getStringExtra("bank");
            cardType = getIntent().getStringExtra("cardType");
            bankName = getIntent().getStringExtra("bankName");
            idCard = getIntent().getStringExtra("idCard");
        }

    }

    @Event(value = {R.id.btn_addbank_enternote_send,
            R.id.btn_addbank_enternote_next
    }, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addbank_enternote_send:
                // The presenter drives the resend countdown through countDownStart and
                // countDownStop.
                enterNotePresenter.getNote();
                break;
            case R.id.btn_addbank_enternote_next:
                // The phone number comes from the intent extras, not from a field on this screen.
                enterNotePresenter.subNote(phoneText(), noteText());
                break;
        }
    }
    @Override
    public void showToast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if(progressDialog!=null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if(progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startDialog() {
        successDialog.show();
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        intent.setClass(this,BankActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing BankActivity is brought back and the
        // card-adding screens above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public String phoneText() {
        return phone;
    }

    @Override
    public String noteText() {
        return edt_addbank_enternote.getText().toString().trim();
    }

    @Override
    public void countDownStop() {
        btn_addbank_enternote_send.setText("发   送");
        // This restores the label and re-enables sending. countDownStart does the reverse, showing
        // the remaining time and disabling the button so no repeat request can be made during the
        // countdown.
        btn_addbank_enternote_send.setBackgroundResource(R.color.LoginBtnTrue);
        btn_addbank_enternote_send.setEnabled(true);
    }

    @Override
    public void countDownStart(String time) {
        btn_addbank_enternote_send.setText(time);
        btn_addbank_enternote_send.setBackgroundResource(R.color.SendBtnFalse);
        btn_addbank_enternote_send.setEnabled(false);
    }

    @Override
    public void sendBankInfor() {
        // Sends every collected card field together with the stored "personalid".
        enterNotePresenter.setBankCard(context, SpUtils.getID(context,"personalid"),bankName,cardType,cardNum,idCard,phone,name);
    }

    @Override
    public void success() {
        startIntent();
    }

    private class EditTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Next is enabled only at exactly 4 characters; any other length disables it again.
            if (s.length()==4){
                btn_addbank_enternote_next.setEnabled(true);
                btn_addbank_enternote_next.setBackgroundResource(R.drawable.btn_circle_true);
            }else {
                btn_addbank_enternote_next.setEnabled(false);
                btn_addbank_enternote_next.setBackgroundResource(R.drawable.btn_circle_false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
