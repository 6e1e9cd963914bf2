/*
 * Dialog showing the dialog_qrcode layout that closes on a touch outside it or a click on its
 * linear_qrcode_dialog view.
 */
package com.belvavan.dirver.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belvavan.dirver.R;

/**
 * 公众号二维码
 */
public class QrCodeDialog extends Dialog {

    public QrCodeDialog(Context context) {
        super(context, R.style.AppleDialog);
        // An outside touch cancels the dialog, and cancelling also dismisses it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode);
        findViewById(R.id.linear_qrcode_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
