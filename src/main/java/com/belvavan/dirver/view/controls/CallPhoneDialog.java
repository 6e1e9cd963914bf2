/*
 * Centered dialog that displays a message and a phone number and hands the number to a
 * CallPhoneDialogListener when the dial row is tapped. The values come from setMessagePhone and
 * are copied into the views only inside show, so they must be set before showing. The views
 * themselves exist only after onCreate, which runs during the first super.show.
 */
package com.belvavan.dirver.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.dirver.R;

/**
 * 拨打电话
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    private CallPhoneDialogListener callPhoneDialogListener;
    private ImageView img_callphone_back_dialog;
    private TextView txt_callphone_message_dialog, txt_callphone_name_message, txt_callphone_phone_dialog;
    private LinearLayout linear_callphone_dial_dialog;
    private Context context;
    private String message,phone;
    public CallPhoneDialog(Context context,CallPhoneDialogListener callPhoneDialogListener) {
        super(context, R.style.PhotoDialog);
        this.callPhoneDialogListener=callPhoneDialogListener;
    }
    /**
     * Only stores the values; a later show puts them on screen, and a number that was never set is
     * passed to the listener as null.
     */
    public void setMessagePhone(String message,String phone){
        this.phone=phone;
        this.message=message;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_callphone);
        init();
    }

    /**
     * 控件初始化
     */
    private void init() {
        img_callphone_back_dialog= (ImageView)findViewById(R.id.img_callphone_back_dialog);
        txt_callphone_message_dialog= (TextView)findViewById(R.id.txt_callphone_message_dialog);
        txt_callphone_name_message= (TextView)findViewById(R.id.txt_callphone_name_message);
        txt_callphone_phone_dialog= (TextView)findViewById(R.id.txt_callphone_phone_dialog);
        linear_callphone_dial_dialog= (LinearLayout)findViewById(R.id.linear_callphone_dial_dialog);
        img_callphone_back_dialog.setOnClickListener(this);
        linear_callphone_dial_dialog.setOnClickListener(this);
    }

    /**
     * super.show comes first because on the first display it triggers onCreate, which finds the
     * text views; setting text before that would hit null fields.
     */
    @Override
    public void show() {
        super.show();
        txt_callphone_message_dialog.setText(message);
        txt_callphone_phone_dialog.setText(phone);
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
            // 关闭对话框
            case R.id.img_callphone_back_dialog:
                dismiss();
                break;
            // The dialog stays open after handing the number over; only the back image closes it.
            case R.id.linear_callphone_dial_dialog:
                callPhoneDialogListener.callPhone(phone);
                break;
        }

    }
}
