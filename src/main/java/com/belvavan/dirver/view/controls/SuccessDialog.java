/*
 * Dialog that back presses cannot close; its OK view dismisses it and then calls success() on the
 * listener passed to the constructor.
 */
package com.belvavan.dirver.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belvavan.dirver.R;

/**
 * 成功提示
 */
public class SuccessDialog extends Dialog {
    private SuccessDialogListener successDialogListener;

    public SuccessDialog(Context context, SuccessDialogListener successDialogListener) {
        super(context, R.style.CertificationDialog);
        this.successDialogListener = successDialogListener;
        // With cancelling off, the OK view is the only way out, so success() runs each time the
        // dialog closes through this class.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_success);
        findViewById(R.id.txt_success_ok_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                successDialogListener.success();
            }
        });
    }
}
