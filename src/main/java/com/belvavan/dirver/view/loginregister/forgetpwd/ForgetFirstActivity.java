/*
 * First step of password recovery: collects a phone number and an SMS code and hands the work to
 * two presenters. The send button calls ForgetFirstPresenter.getNote, and the next button passes
 * the phone to ForgetFirstsPresenter.getPhone. Both presenters receive this activity as their
 * view, and through it they can run the countdown, call subNote and call startIntent. startIntent
 * forwards the phone and the out flag to ForgetSecondActivity. When the activity is started with a
 * non-empty "out" extra, the phone comes from the number stored in SpUtils instead of being typed.
 */
package com.belvavan.dirver.view.loginregister.forgetpwd;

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
import com.belvavan.dirver.presenter.loginregister.forgetpwd.ForgetFirstPresenter;
import com.belvavan.dirver.presenter.loginregister.forgetpwd.ForgetFirstsPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.EditTextWatcher;
import com.belvavan.dirver.utils.function.LoginEditTextWatcher;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.loginregister.ForgetFirstActivityAble;
import com.belvavan.dirver.view.loginregister.RegisterFirstActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Function:忘记密码第一步。
 */
@ContentView(R.layout.activity_registerfirst)
public class ForgetFirstActivity extends MainActivity implements
        ForgetFirstActivityAble, RegisterFirstActivityAble {
    private static final int REQUEST_CODE = 3;
    // 标题栏。
    @ViewInject(R.id.title_register_note)
    private ActionBar title_register_note;
    // 短信验证码按钮
    @ViewInject(R.id.btn_register_note_send)
    private Button btn_register_note_send;
    // 下一步按钮。
    @ViewInject(R.id.btn_register_next)
    private Button btn_register_next;
    // 输入手机短信验证码。
    @ViewInject(R.id.edt_register_note)
    private EditText edt_register_note;
    // 输入手机号码。
    @ViewInject(R.id.edt_register_name)
    private EditText edt_register_name;
    /**
     * Read-only display of the stored phone number, shown in place of edt_register_name in out
     * mode.
     */
    @ViewInject(R.id.txt_out_phone)
    private TextView txt_out_phone;
    // 短信发送逻辑。
    private ForgetFirstPresenter forgetFirstPresenter;
    /**
     * Receives the next-button tap with the phone number; the send-button tap goes to
     * forgetFirstPresenter instead.
     */
    private ForgetFirstsPresenter forgetFirstsPresenter;
    private Context context;
    /**
     * String flag, either "true" or "false"; init sets it to "true" when the out extra is
     * non-empty. It makes getName read the stored number, and it is forwarded to the second step
     * as its out extra.
     */
    private String out = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        // init has to follow inject, because it dereferences the injected view fields, which are
        // still null before injection.
        init();

    }

    /**
     * 初始化。
     */
    private void init() {
        title_register_note.setTxt_back("忘记密码");
        title_register_note.setLl_vertical(View.VISIBLE);
        title_register_note.setTxt_title("");
        title_register_note.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The next button's watcher is tied to both the phone and code fields, while the send
        // button's watcher watches only the phone field, so each button's state follows those
        // inputs.
        LoginEditTextWatcher loginEditTextWatcher = new LoginEditTextWatcher(btn_register_next);
        loginEditTextWatcher.noteEdit(edt_register_name, edt_register_note);
        EditTextWatcher editTextWatcher = new EditTextWatcher(btn_register_note_send);
        edt_register_name.addTextChangedListener(editTextWatcher);
        forgetFirstPresenter = new ForgetFirstPresenter(context, this);
        forgetFirstsPresenter = new ForgetFirstsPresenter(context, this);
        // A missing extra comes back as null, which TextUtils.isEmpty treats like an empty string,
        // so only a non-empty out value picks the stored-number branch.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("out"))) {
            edt_register_name.setVisibility(View.GONE);
            txt_out_phone.setVisibility(View.VISIBLE);
            txt_out_phone.setText(SpUtils.getTelNum(context, "telnum"));
            // Filling the hidden field as well fires the send-button watcher added above, so that
            // button reacts to the stored number even though the field is invisible.
            edt_register_name.setText(SpUtils.getTelNum(context, "telnum"));
            out = "true";
        } else {
            edt_register_name.setVisibility(View.VISIBLE);
            txt_out_phone.setVisibility(View.GONE);
        }
    }

    @Event({R.id.btn_register_note_send, R.id.btn_register_next})
    private void getEvent(View view) {
        switch (view.getId()) {
            // 下一步
            case R.id.btn_register_next:
                // Reads the field directly; in out mode it holds the stored number set in init.
                forgetFirstsPresenter.getPhone(context, edt_register_name.getText().toString().trim());
                break;
            // 验证码
            case R.id.btn_register_note_send:
                forgetFirstPresenter.getNote();
                break;
            default:
                break;
        }
    }

    // 获得手机验证码。
    @Override
    public String getNote() {
        // Trimmed, so spaces around the typed code are dropped; an empty field yields an empty
        // string, not null.
        return edt_register_note.getText().toString().trim();
    }

    // 获得输入的手机号。
    @Override
    public String getName() {
        // In out mode the number is read again from SpUtils on every call, not from the field;
        // otherwise the typed text is trimmed. For example, with out "true" this returns the
        // stored telnum even if the hidden field's text differs.
        return out.equals("true") ? SpUtils.getTelNum(context, "telnum") : edt_register_name.getText().toString().trim();
    }

    // 展示吐司。
    @Override
    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    // 跳转下一个活动。
    @Override
    public void startIntent() {
        // Passes getName's phone as "name" and the out string to the next step; this activity is
        // not finished, so back returns here.
        Intent intent = new Intent(this, ForgetSecondActivity.class);
        intent.putExtra("name", getName());
        intent.putExtra("out", out);
        startActivity(intent);
    }

    @Override
    public void countDownStart(String content) {
        // content is the countdown text; the button stays grey and disabled until countDownStop
        // restores its label, colour and enabled state.
        btn_register_note_send.setText(content);
        btn_register_note_send.setBackgroundResource(R.color.SendBtnFalse);
        btn_register_note_send.setEnabled(false);

    }

    @Override
    public void countDownStop() {
        btn_register_note_send.setText("发   送");
        btn_register_note_send.setBackgroundResource(R.color.LoginBtnTrue);
        btn_register_note_send.setEnabled(true);
        edt_register_name.setClickable(true);
    }

    @Override
    public void subNote() {
        // Submits the current phone and code together; in out mode the phone comes from storage
        // through getName.
        forgetFirstPresenter.subNote(getName(), getNote());
    }

    @Override
    public void change() {
        // Each call registers another listener alongside the one added in init. After that, any
        // edit to the phone field re-enables the send button and resets its text, even while a
        // countdown is showing.
        edt_register_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                btn_register_note_send.setText("发送");
                btn_register_note_send.setEnabled(true);
            }
        });
    }
}
