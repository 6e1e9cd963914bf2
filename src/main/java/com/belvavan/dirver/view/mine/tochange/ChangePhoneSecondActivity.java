/*
 * Second step of changing the account phone number: the user enters a new number and an SMS code.
 * ChangePhoneSecondPresenter sends the code, checks it and updates the number, calling back into
 * this view. Both buttons first check the number's format, and the confirm button also requires a
 * 4-character code. startIntent stores the number locally, sets RESULT_OK and finishes, so the
 * calling page learns of the change through its activity result.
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
import com.belvavan.dirver.presenter.mine.ChangePhoneSecondPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.ChangePhoneSecondActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 更换手机号第二步：新手机号 + 短信验证码
 */
@ContentView(R.layout.activity_changephonesecond)
public class ChangePhoneSecondActivity extends MainActivity implements ChangePhoneSecondActivityAble {
    @ViewInject(R.id.title_changephone_second)
    private ActionBar title_changephone_second;
    @ViewInject(R.id.edt_changephone_phone)
    private EditText edt_changephone_phone;
    @ViewInject(R.id.edt_changephone_note)
    private EditText edt_changephone_note;
    @ViewInject(R.id.btn_changephone_sendnote)
    private Button btn_changephone_sendnote;
    @ViewInject(R.id.txt_changephone_toast)
    private TextView txt_changephone_toast;
    private ChangePhoneSecondPresenter changePhoneSecondPresenter;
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
        // Builds the non-cancelable loading dialog only if none exists yet.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_changephone_second.setTxt_title("更换手机号");
        title_changephone_second.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is passed both as the context and as the view the presenter reports to.
        changePhoneSecondPresenter = new ChangePhoneSecondPresenter(context, this);
    }

    @Event({R.id.btn_changephone_sendnote, R.id.btn_changephone_ok})
    private void onClick(View view) {
        // Accepts exactly 11 digits, starting with 1 and then a digit from 3 to 9. For example,
        // 13800000000 passes and 12800000000 fails. The check runs before either button's action.
        if (!phoneText().matches("[1][3-9]\\d{9}")) {
            showToast("请输入正确的手机号");
        } else if (view.getId() == R.id.btn_changephone_sendnote) {
            changePhoneSecondPresenter.sendNote(phoneText());
        } else if (NoteText().length() == 4) {
            changePhoneSecondPresenter.subNote(phoneText(), NoteText());
        } else {
            showNoteJudge();
        }
    }

    @Override
    public String phoneText() {
        // Trimmed, so surrounding spaces don't fail the pattern check.
        return edt_changephone_phone.getText().toString().trim();
    }

    @Override
    public String NoteText() {
        return edt_changephone_note.getText().toString().trim();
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
    public void countDownStart(String time) {
        btn_changephone_sendnote.setText(time);
        btn_changephone_sendnote.setBackgroundResource(R.color.SendBtnFalse);
        btn_changephone_sendnote.setEnabled(false);
    }

    @Override
    public void countDownStop() {
        // Restores the send label, colour and clickability once the countdown ends.
        btn_changephone_sendnote.setText("发   送");
        btn_changephone_sendnote.setBackgroundResource(R.color.LoginBtnTrue);
        btn_changephone_sendnote.setEnabled(true);
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startIntent() {
        // Saves the new number under the telnum key before finishing, so pages that read it later
        // see the change.
        SpUtils.putTelNum(context, "telnum", phoneText());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showNoteJudge() {
        // VISIBLE and INVISIBLE rather than GONE keep the hint's space in the layout, so the form
        // does not shift.
        txt_changephone_toast.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoteJudge() {
        txt_changephone_toast.setVisibility(View.INVISIBLE);
    }

    @Override
    public void sendServer() {
        // Sends the id stored under personalid in SpUtils together with the trimmed number
        // currently in the field.
        changePhoneSecondPresenter.setPhoneNumber(context, SpUtils.getID(context, "personalid"), phoneText());
    }
}
