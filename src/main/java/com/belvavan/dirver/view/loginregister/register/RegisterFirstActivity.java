/*
 * First registration step: it collects a name value and a note value before moving to the second
 * registration step. The send button calls RegisterFirstPresenter.getNote, and the next button
 * passes the trimmed name to RegisterFirstsPresenter.getPhone. Both presenters are given this
 * activity as their RegisterFirstActivityAble. Through those callbacks the screen runs a countdown
 * on the send button, submits name and note through subNote, and opens RegisterSecondActivity with
 * the name.
 */
package com.belvavan.dirver.view.loginregister.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.loginregister.register.RegisterFirstPresenter;
import com.belvavan.dirver.presenter.loginregister.register.RegisterFirstsPresenter;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.utils.function.EditTextWatcher;
import com.belvavan.dirver.utils.function.LoginEditTextWatcher;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.loginregister.RegisterFirstActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_registerfirst)
public class RegisterFirstActivity extends MainActivity implements RegisterFirstActivityAble {

    @ViewInject(R.id.title_register_note)
    private ActionBar title_register_note;
    @ViewInject(R.id.edt_register_note)
    private EditText edt_register_note;
    @ViewInject(R.id.edt_register_name)
    private EditText edt_register_name;
    @ViewInject(R.id.btn_register_note_send)
    private Button btn_register_note_send;
    @ViewInject(R.id.btn_register_next)
    private Button btn_register_next;
    private RegisterFirstPresenter registerFirstPresenter;
    private RegisterFirstsPresenter registerFirstsPresenter;
    private Context context;
    private static final int RESULT_CODE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        // The header shows a back label and an empty title, and its back image only closes this
        // screen.
        title_register_note.setTxt_back("司机注册");
        title_register_note.setLl_vertical(View.VISIBLE);
        title_register_note.setTxt_title("");
        title_register_note.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edt_register_name.setVisibility(View.VISIBLE);
        // The next button is tied to both the name and note fields, while the send button gets its
        // own watcher on the name field only.
        LoginEditTextWatcher loginEditTextWatcher = new LoginEditTextWatcher(btn_register_next);
        loginEditTextWatcher.noteEdit(edt_register_name, edt_register_note);
        EditTextWatcher editTextWatcher = new EditTextWatcher(btn_register_note_send);
        edt_register_name.addTextChangedListener(editTextWatcher);
        registerFirstPresenter = new RegisterFirstPresenter(context, this);
        registerFirstsPresenter = new RegisterFirstsPresenter(context, this);
    }


    @Event({R.id.btn_register_note_send, R.id.btn_register_next})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_register_note_send:
                // Send goes to the first presenter and next goes to the second; each one reports
                // back through the callbacks below.
                registerFirstPresenter.getNote();
                break;
            case R.id.btn_register_next:
                registerFirstsPresenter.getPhone(context, edt_register_name.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public String getNote() {
        return edt_register_note.getText().toString().trim();
    }

    @Override
    public String getName() {
        return edt_register_name.getText().toString().trim();
    }


    @Override
    public void showToast(String content) {
        ControlsToast.show(this, content);
    }

    /**
     * The trimmed name travels as the "name" extra, which RegisterSecondActivity reads in its
     * init. This screen is not finished, so it stays on the back stack.
     */
    @Override
    public void startIntent() {
        Intent intent = new Intent(this, RegisterSecondActivity.class);
        intent.putExtra("name", getName());
        startActivity(intent);
    }

    @Override
    public void countDownStop() {
        btn_register_note_send.setText("发   送");
        btn_register_note_send.setBackgroundResource(R.color.LoginBtnTrue);
        btn_register_note_send.setEnabled(true);
        edt_register_name.setClickable(true);
    }

    /**
     * Reads both fields at call time and submits the trimmed name and note together through the
     * first presenter.
     */
    @Override
    public void subNote() {
        registerFirstPresenter.subNote(getName(), getNote());
    }

    /**
     * Each call shows the given text on the send button, keeps the button disabled and makes the
     * name field non-clickable. countDownStop reverses all three and restores the "发   送" label.
     */
    @Override
    public void countDownStart(String number) {
        btn_register_note_send.setText(number);
        btn_register_note_send.setBackgroundResource(R.color.SendBtnFalse);
        btn_register_note_send.setEnabled(false);
        edt_register_name.setClickable(false);
    }
}
