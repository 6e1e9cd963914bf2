/*
 * Shows a name and phone number in a full-width dialog docked at the bottom, with a phone icon and
 * a confirm button reported to an OffLineDialogListener. Views are looked up in onCreate, which
 * Dialog runs on the first show. For that reason setOfferMoneyDialogListener keeps name and phone
 * in fields, and show() copies them into the views after super.show().
 */
package com.belvavan.dirver.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.dirver.R;

public class OffLineDialog extends Dialog implements View.OnClickListener {
 
    private Context context ;
    private TextView txt_phone_dialog;
    private TextView txt_name_dialog;
    private ImageView img_phone_dialog;
    private Button btn_queding_dialog;
 
    private OffLineDialogListener offLineDialogListener ;
private String name ;
    private String phone ;
    public OffLineDialog(Context context) {
        super(context, R.style.OfferMoneyDialog);
        this.context = context ;
 
    }

    /**
     * Call this before show(), which reads name and phone from these fields each time it runs. A
     * later call takes effect only on the next show.
     */
    public void setOfferMoneyDialogListener(OffLineDialogListener onClickListener,String name,String phone) {
   offLineDialogListener = onClickListener ;
        this.name = name;
        this.phone = phone;

    }

 
    public OffLineDialog(Context context, int resLayout) {
        super(context);
        this.context = context ;
    }

 
    public OffLineDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_offline);
        init() ;
    }

    public void init() {
txt_name_dialog =(TextView)findViewById(R.id.txt_name_dialog);
        txt_phone_dialog = (TextView)findViewById(R.id.txt_phone_dialog);
        img_phone_dialog = (ImageView)findViewById(R.id.img_phone_dialog) ;
        btn_queding_dialog = (Button)findViewById(R.id.btn_queding_dialog);
        btn_queding_dialog.setOnClickListener(this);
        img_phone_dialog.setOnClickListener(this);
    }

    /**
     * The text is set after super.show() because, before the first show, onCreate has not yet run
     * and the view fields are still unset. Window animation, gravity and size are applied again on
     * every show.
     */
    @Override
    public void show() {
        super.show();
txt_name_dialog.setText(name);
        txt_phone_dialog.setText(phone);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        params.windowAnimations = R.style.PhotoAnim;
        params.gravity= Gravity.BOTTOM;
        params.width= WindowManager.LayoutParams.MATCH_PARENT;
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    /**
     * Neither case dismisses the dialog, so closing it is left to the listener. The icon passes
     * the displayed number with surrounding whitespace trimmed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_phone_dialog:
                offLineDialogListener.CallPhone(txt_phone_dialog.getText().toString().trim());
                break;
            case R.id.btn_queding_dialog:
                offLineDialogListener.Confir();
                break;
        }
    }


}
