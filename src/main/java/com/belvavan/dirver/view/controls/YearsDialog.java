/*
 * A full-width dialog docked at the bottom, with four option rows and a cancel row; each option is
 * reported to a YearsDialogListener. The content is set and the views are wired in onCreate, which
 * runs on the first show. show() then docks the window at the bottom at full width, using the
 * PhotoAnim animation.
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

/**
 * 年限选择
 */
public class YearsDialog  extends Dialog implements View.OnClickListener{
    private TextView tv_years;
    private TextView tv_yearss;
    private TextView tv_yearsss;
    private TextView tv_yearssss;
    private TextView tv_cancel;
    private YearsDialogListener yearsDialogListener ;
    Context context;
    /**
     * Uses the PhotoDialog style, while the other constructors use the default theme or the theme
     * they are given.
     */
    public YearsDialog(Context context) {
        super(context, R.style.PhotoDialog);
        this.context = context ;
    }

    /**
     * Set this before any option row can be tapped.
     */
    public void setScaleDialongListener(YearsDialogListener onClickListener) {
        yearsDialogListener = onClickListener ;
    }

    public YearsDialog(Context context, int resLayout) {
        super(context);
        this.context = context ;
    }


    public YearsDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_years);
        init();

    }


    /**
     * Every row, cancel included, sends its taps to this dialog's onClick.
     */
    public void init() {
        tv_years = (TextView)findViewById(R.id.tv_years);
        tv_yearss = (TextView)findViewById(R.id.tv_yearss);
        tv_yearsss = (TextView)findViewById(R.id.tv_yearsss);
        tv_yearssss = (TextView)findViewById(R.id.tv_yearssss);
        tv_cancel = (TextView)findViewById(R.id.tv_cancel);
        tv_years.setOnClickListener(this);
        tv_yearss.setOnClickListener(this);
        tv_yearsss.setOnClickListener(this);
        tv_yearssss.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }

    /**
     * Attributes are applied after super.show(), so they are set again on every show.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        params.gravity= Gravity.BOTTOM;
        params.width= WindowManager.LayoutParams.MATCH_PARENT;
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    /**
     * Each option fires its matching callback and then dismisses. Cancel only dismisses, so the
     * listener hears nothing for it. The mapping is one to one: tv_years calls tv_years(),
     * tv_yearss calls tv_yearss(), and so on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_years:
                yearsDialogListener.tv_years();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_yearss:
                yearsDialogListener.tv_yearss();
                dismiss();
                break;
            case R.id.tv_yearsss:
                yearsDialogListener.tv_yearsss();
                dismiss();
                break;
            case R.id.tv_yearssss:
                yearsDialogListener.tv_yearssss();
                dismiss();
                break;

        }
    }


}
