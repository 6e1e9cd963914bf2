/*
 * Bottom sheet listing eight option rows plus a cancel row. onClick maps each option row to the
 * same-named method of a DrivingDialogListener, calls it, and then dismisses the dialog; cancel
 * only dismisses. The listener arrives through setScaleDialongListener and is not null-checked, so
 * it must be set before the user can pick an option.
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

public class DrivingDialog extends Dialog implements View.OnClickListener {
    private DrivingDialogListener drivingDialogListener;
    private TextView tv_driving, tv_drivingg, tv_drivinggg, tv_drivingcc, tv_drivingggg, tv_drivinggggg, tv_cancel, tv_drivingc,tv_drivingccc;
    Context context;

    /**
     * Replaces any earlier listener, so later taps reach only the newest one.
     */
    public void setScaleDialongListener(DrivingDialogListener drivingDialogListener) {
        this.drivingDialogListener = drivingDialogListener;
    }

    /**
     * Applies the PhotoDialog style; the two-argument constructor uses the default theme, and the
     * three-argument one uses the given theme.
     */
    public DrivingDialog(Context context) {
        super(context, R.style.PhotoDialog);
        this.context = context;
    }

    public DrivingDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
    }

    public DrivingDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_driving);
        init();
    }

    /**
     * Runs from onCreate after setContentView, so each findViewById resolves; every row, cancel
     * included, gets this dialog as its click handler.
     */
    public void init() {
        tv_drivingc = (TextView) findViewById(R.id.tv_drivingc);
        tv_drivingc.setOnClickListener(this);
        tv_drivingcc = (TextView) findViewById(R.id.tv_drivingcc);
        tv_drivingcc.setOnClickListener(this);
        tv_drivingccc= (TextView) findViewById(R.id.tv_drivingccc);
        tv_drivingccc.setOnClickListener(this);
        tv_driving = (TextView) findViewById(R.id.tv_driving);
        tv_drivingg = (TextView) findViewById(R.id.tv_drivingg);
        tv_drivinggg = (TextView) findViewById(R.id.tv_drivinggg);
        tv_drivingggg = (TextView) findViewById(R.id.tv_drivingggg);
        tv_drivinggggg = (TextView) findViewById(R.id.tv_drivinggggg);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_driving.setOnClickListener(this);
        tv_drivingg.setOnClickListener(this);
        tv_drivinggg.setOnClickListener(this);
        tv_drivingggg.setOnClickListener(this);
        tv_drivinggggg.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * After super.show, the window is pinned to the bottom at full width with wrapped height, and
     * decor padding is cleared so the sheet spans both side edges.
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
        // Each option case calls its callback before dismiss; for example, tapping tv_drivingcc
        // calls tv_drivingcc() and then closes the dialog.
        switch (v.getId()) {
            case R.id.tv_driving:
                drivingDialogListener.tv_driving();
                dismiss();
                break;
            case R.id.tv_drivingg:
                drivingDialogListener.tv_drivingg();
                dismiss();
                break;
            case R.id.tv_drivinggg:
                drivingDialogListener.tv_drivinggg();
                dismiss();
                break;
            case R.id.tv_drivingggg:
                drivingDialogListener.tv_drivingggg();
                dismiss();
                break;
            case R.id.tv_drivinggggg:
                drivingDialogListener.tv_drivinggggg();
                dismiss();
                break;
            case R.id.tv_drivingc:
                drivingDialogListener.tv_drivingc();
                dismiss();
                break;
            case R.id.tv_drivingcc:
                drivingDialogListener.tv_drivingcc();
                dismiss();
                break;
            case R.id.tv_drivingccc:
                drivingDialogListener.tv_drivingccc();
                dismiss();
                break;
            // Cancel never touches the listener, so it works even when none was set.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
