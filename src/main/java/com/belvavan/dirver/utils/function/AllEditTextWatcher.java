/*
 * Enables a button and switches its background between two drawables based on whether every
 * registered EditText holds at least six characters. addAllEditText stores the fields and attaches
 * a separate TextChange listener to each one. Any change in any field re-runs checkAllEdit over
 * the whole array, so the button state reflects all fields together. Until the first edit fires a
 * callback, the button keeps whatever state it already had.
 */
package com.belvavan.dirver.utils.function;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.belvavan.dirver.R;

/**
 *
 * 操作一个按钮根据所有控件输入框是否全部填满
 *
 */
public class AllEditTextWatcher {

    private Button button;

    public AllEditTextWatcher(Button button){
        this.button = button;
    }

    /**
     * Returns this for chaining. Calling it again replaces the array that every listener checks,
     * and listeners attached earlier stay on their fields.
     */
    public AllEditTextWatcher addAllEditText(EditText... editTexts){
        this.editTexts = editTexts;
        initEditListener();
        return this;
    }

    private EditText [] editTexts;
    /**
     * 初始化界面输入监听
     */
    private void initEditListener() {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextChange());
        }
    }

    private class TextChange implements TextWatcher {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke in any watched field, so the button is recomputed from all
            // fields each time.
            if (checkAllEdit()){
                button.setBackgroundResource(R.drawable.btn_circle_true);
                button.setEnabled(true);
            }else {
                button.setBackgroundResource(R.drawable.btn_circle_false);
                button.setEnabled(false);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {

        }

        /**
         * 判断所有编辑框是 否都是输入了内容
         */
        private boolean checkAllEdit(){
            for (EditText editText : editTexts) {
                if (TextUtils.isEmpty(""+editText.getText())){
                    return false;
                }else {
                    // Each field needs six characters or more: "12345" fails and "123456" passes.
                    // One short field makes the whole check false.
                    if (editText.getText().length()<6){
                        return false;
                    }
                }
            }
            return true;
        }

    }

}
