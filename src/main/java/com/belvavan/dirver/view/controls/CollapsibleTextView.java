/*
 * TextView that starts limited to three lines and switches between that limit and no limit on each
 * click.
 */
package com.belvavan.dirver.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可伸缩的TextView: 收起时显示3行, 点击展开/收起
 */
public class CollapsibleTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded = false;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE removes the line cap; the flipped flag decides which limit the next
        // click applies.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
