package com.belvavan.dirver.view.controls;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 只能输入汉字的EditText (姓名)
 */
public class ChineseEditText extends EditText {

    public ChineseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder chinese = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c >= '\u4e00' && c <= '\u9fa5') {
                        chinese.append(c);
                    }
                }
                // Null accepts the insertion unchanged; otherwise the kept characters replace it.
                // Pasting "张3" inserts "张", and pasting only digits inserts nothing.
                return chinese.length() == end - start ? null : chinese;
            }
        }});
    }
}
