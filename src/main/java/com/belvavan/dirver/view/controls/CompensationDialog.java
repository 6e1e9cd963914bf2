/*
 * Bottom sheet listing seven option rows plus a cancel row. onClick maps each option row to the
 * same-named method of a CompensationDialogListener, which is called before the dialog dismisses
 * itself; cancel only dismisses. The listener is supplied through setScaleDialongListener rather
 * than a constructor, and it is not null-checked.
 */
package com.belvavan.dirver.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.dirver.R;

public class CompensationDialog extends Dialog implements View.OnClickListener {
    private CompensationDialogListener compensationDialogListener;
    private TextView tv_compensation, tv_compensationn, tv_compensationnn, tv_compensationqq, tv_compensationnnn, tv_compensationnnnn, tv_cancel,tv_compensationq;
    Context context;

    /**
     * Must be called before any option row is tapped; otherwise onClick dereferences a null
     * listener.
     */
    public void setScaleDialongListener(CompensationDialogListener compensationDialogListener) {
        this.compensationDialogListener = compensationDialogListener;
    }

    /**
     * Applies the PhotoDialog style; the two-argument constructor uses the default theme, and the
     * three-argument one uses the given theme.
     */
    public CompensationDialog(Context context) {
        super(context, R.style.PhotoDialog);
        this.context = context;
    }

    public CompensationDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
    }

    public CompensationDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_compensation);
        init();
    }

    /**
     * Runs from onCreate after the layout is set, so findViewById resolves; all eight rows, cancel
     * included, share this dialog as their click handler.
     */
    public void init() {

        tv_compensation = (TextView) findViewById(R.id.tv_compensation);
        tv_compensationn = (TextView) findViewById(R.id.tv_compensationn);
        tv_compensationnn = (TextView) findViewById(R.id.tv_compensationnn);
        tv_compensationnnn = (TextView) findViewById(R.id.tv_compensationnnn);
        tv_compensationnnnn = (TextView) findViewById(R.id.tv_compensationnnnn);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_compensationq = (TextView) findViewById(R.id.tv_compensationq);
        tv_compensationqq = (TextView) findViewById(R.id.tv_compensationqq);
        tv_compensationqq.setOnClickListener(this);
        tv_compensationq.setOnClickListener(this);
        tv_compensation.setOnClickListener(this);
        tv_compensationn.setOnClickListener(this);
        tv_compensationnn.setOnClickListener(this);
        tv_compensationnnn.setOnClickListener(this);
        tv_compensationnnnn.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * After super.show, the window is pinned to the bottom at full width with wrapped height, and
     * decor padding is cleared so the sheet reaches both side edges.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);//这句代码实现弹出窗口从底部弹出的效果
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // In every option case the callback runs before dismiss; for example, tapping
        // tv_compensationq calls tv_compensationq() and then closes the dialog.
        switch (v.getId()) {
            case R.id.tv_compensation:
                compensationDialogListener.tv_compensation();
                dismiss();
                break;
            case R.id.tv_compensationn:
                compensationDialogListener.tv_compensationn();
                dismiss();
                break;
            case R.id.tv_compensationnn:
                compensationDialogListener.tv_compensationnn();
                dismiss();
                break;
            case R.id.tv_compensationnnn:
                compensationDialogListener.tv_compensationnnn();
                dismiss();
                break;
            case R.id.tv_compensationq:
                compensationDialogListener.tv_compensationq();
                dismiss();
                break;
            case R.id.tv_compensationqq:
                compensationDialogListener.tv_compensationqq();
                dismiss();
                break;
            case R.id.tv_compensationnnnn:
                compensationDialogListener.tv_compensationnnnn();
                dismiss();
                break;
            // Cancel closes without notifying the listener, so it works even when none was set.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
