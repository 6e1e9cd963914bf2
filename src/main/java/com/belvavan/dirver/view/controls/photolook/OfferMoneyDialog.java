/*
 * Bottom-anchored password dialog whose watcher passes the text to confirmClick on the listener
 * once it reaches six characters. The cancel view only dismisses. show() clears the field and
 * applies full-width bottom window attributes each time, so every showing starts empty.
 */
package com.belvavan.dirver.view.controls.photolook;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.belvavan.dirver.R;

/**
 * 输入支付密码: 输满6位即确认
 */
public class OfferMoneyDialog extends Dialog {
    private EditText edt_offermoney_pwd_dialog;
    /**
     * Set this before the sixth character is typed; afterTextChanged calls it without a null
     * check.
     */
    private OfferMoneyDialogListener offerMoneyDialogListener;

    public OfferMoneyDialog(Context context) {
        super(context, R.style.OfferMoneyDialog);
    }

    public void setOfferMoneyDialogListener(OfferMoneyDialogListener offerMoneyDialogListener) {
        this.offerMoneyDialogListener = offerMoneyDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_offer_money);
        edt_offermoney_pwd_dialog = (EditText) findViewById(R.id.edt_offermoney_pwd_dialog);
        edt_offermoney_pwd_dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly six characters, so deleting one and
                // retyping confirms again; nothing here dismisses the dialog.
                if (s.length() == 6) {
                    offerMoneyDialogListener.confirmClick(s.toString());
                }
            }
        });
        findViewById(R.id.txt_offermoney_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show() works because onCreate has made the field by then; the empty
        // text reaches afterTextChanged with length 0, which does nothing.
        edt_offermoney_pwd_dialog.setText("");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With the decor padding removed, the panel spans the full width at the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
