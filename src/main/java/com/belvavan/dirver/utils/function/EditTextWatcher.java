/*
 * Enables a button and sets its background to LoginBtnTrue once the watched text has at least 11
 * characters. Below that, it sets SendBtnFalse and disables the button again.
 */
package com.belvavan.dirver.utils.function;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.belvavan.dirver.R;

/**
 * 手机号输入满11位时可点击发送验证码按钮
 */
public class EditTextWatcher implements TextWatcher {

    private Button button;

    public EditTextWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every change, so deleting one digit from an 11-digit number disables
        // the button immediately, while 12 or more characters still enable it.
        if (s.length() >= 11) {
            button.setBackgroundResource(R.color.LoginBtnTrue);
            button.setEnabled(true);
        } else {
            button.setBackgroundResource(R.color.SendBtnFalse);
            button.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
