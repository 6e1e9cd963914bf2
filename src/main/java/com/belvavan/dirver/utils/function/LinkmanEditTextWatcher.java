/*
 * Enables a button only when a name field and one partner field are both filled enough. There are
 * two modes. loginEdit pairs name with pwd, and noteEdit pairs name with note. Each mode attaches
 * its own listener to both fields, and a change in either field re-checks both. Both modes require
 * name to have at least 11 characters and the partner field to have at least one. Passing enables
 * the button with the true drawable, and failing disables it with the false drawable.
 */
package com.belvavan.dirver.utils.function;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.belvavan.dirver.R;

public class LinkmanEditTextWatcher {

    /**
     * Shared by the listeners. Calling loginEdit or noteEdit overwrites name, so every listener
     * attached earlier reads the latest field.
     */
    private EditText name, pwd, note;
    private Button button;

    public LinkmanEditTextWatcher(Button button) {
        this.button = button;
    }

    /**
     * Gives name and pwd separate TextLogin instances. Editing either field re-evaluates both.
     */
    public void loginEdit(EditText name, EditText pwd) {
        this.name = name;
        this.pwd = pwd;
        this.name.addTextChangedListener(new TextLogin());
        this.pwd.addTextChangedListener(new TextLogin());
    }

    /**
     * Same as loginEdit but checks note instead of pwd. Listeners from an earlier loginEdit stay
     * attached.
     */
    public void noteEdit(EditText name, EditText note) {
        this.name = name;
        this.note = note;
        this.name.addTextChangedListener(new TextNote());
        this.note.addTextChangedListener(new TextNote());
    }

    private class TextLogin implements TextWatcher {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The rule short-circuits left to right. With a 10-character name the button is
            // disabled whatever pwd holds, and with an 11-character name one pwd character enables
            // it.
            if (!TextUtils.isEmpty("" + name.getText()) && name.getText().length() >= 11 && !TextUtils.isEmpty("" + pwd.getText()) && pwd.getText().length() >= 1) {
                button.setBackgroundResource(R.drawable.btn_circle_true);
                button.setEnabled(true);
            } else {
                button.setBackgroundResource(R.drawable.btn_circle_false);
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

    private class TextNote implements TextWatcher {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With an 11-character name, any non-empty note, for example "1", enables the button.
            // A shorter name keeps it disabled.
            if (!TextUtils.isEmpty("" + name.getText()) && name.getText().length() >= 11 && !TextUtils.isEmpty("" + note.getText()) && note.getText().length() >= 1) {
                button.setBackgroundResource(R.drawable.btn_circle_true);
                button.setEnabled(true);
            } else {
                button.setBackgroundResource(R.drawable.btn_circle_false);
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

    private class TextPwd implements TextWatcher {


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
