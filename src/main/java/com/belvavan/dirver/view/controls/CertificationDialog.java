/*
 * Centered prompt whose layout mode is fixed at construction. With state true it shows a single
 * dismiss text; with state false it shows a two-button row, where one button only closes and the
 * other calls the CertificationDialogListener before closing. Title and mode are read in onCreate,
 * so they apply from the first show onward.
 */
package com.belvavan.dirver.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.dirver.R;

public class CertificationDialog extends Dialog implements View.OnClickListener {
    private CertificationDialogListener certificationDialogListener;
    private TextView txt_next_certificationdialog, txt_ok_certificationdialog,txt_dialog_certification,txt_title_certificationdialog;
    private Context context;
    private String title;
    private boolean state = false;
    private LinearLayout linear_buttondialog_certification;

    /**
     * These two constructors leave the listener and title null and state false, so the dialog
     * shows the button row and the confirm button merely closes it.
     */
    public CertificationDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The main constructor, which applies the CertificationDialog style and records everything
     * that init later reads.
     */
    public CertificationDialog(Context context, CertificationDialogListener certificationDialogListener, String title, boolean state) {
        super(context, R.style.CertificationDialog);
        this.context = context;
        this.certificationDialogListener = certificationDialogListener;
        this.title = title;
        this.state = state;
    }

    protected CertificationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_certification);
        init();
    }

    private void init() {
        txt_next_certificationdialog = (TextView) findViewById(R.id.txt_next_certificationdialog);
        txt_ok_certificationdialog = (TextView) findViewById(R.id.txt_ok_certificationdialog);
        txt_dialog_certification = (TextView) findViewById(R.id.txt_dialog_certification);
        txt_title_certificationdialog = (TextView) findViewById(R.id.txt_title_certificationdialog);
        txt_next_certificationdialog.setOnClickListener(this);
        txt_ok_certificationdialog.setOnClickListener(this);
        txt_dialog_certification.setOnClickListener(this);
        linear_buttondialog_certification = (LinearLayout) findViewById(R.id.linear_buttondialog_certification);
        txt_title_certificationdialog.setText(title);
        // Exactly one of the single text and the button row is visible; for example, state true
        // hides the row, so the confirm callback cannot be reached.
        if (state) {
            txt_dialog_certification.setVisibility(View.VISIBLE);
            linear_buttondialog_certification.setVisibility(View.GONE);
        }else
        {
            txt_dialog_certification.setVisibility(View.GONE);
            linear_buttondialog_certification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Window settings follow super.show so they override the created window's defaults: centered,
     * full width, wrapped height and no decor padding.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_next_certificationdialog:
                dismiss();
                break;
            case R.id.txt_dialog_certification:
                dismiss();
                break;
            case R.id.txt_ok_certificationdialog:
                // The listener is null-checked and runs before dismiss, so it executes while the
                // dialog is still showing.
                if (certificationDialogListener != null) certificationDialogListener.GoCertification();
                dismiss();
                break;

        }

    }
}
