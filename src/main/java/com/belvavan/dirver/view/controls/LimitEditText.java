/*
 * EditText that caps its text at 50 characters with a LengthFilter; setFilters replaces any
 * filters the XML attributes had set.
 */
package com.belvavan.dirver.view.controls;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 限制输入长度的EditText
 */
public class LimitEditText extends EditText {
    private static final int MAX_LENGTH = 50;

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }
}
