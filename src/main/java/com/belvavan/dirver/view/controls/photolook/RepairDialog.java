/*
 * A bottom-anchored dialog that shows five choice rows and a cancel row from the dialog_repair
 * layout. Each choice row, when tapped, calls one method of the registered RepairDialogListener
 * and then dismisses the dialog. The cancel row only dismisses. The listener is held in a field
 * shared by all six taps, so it must be set before the dialog is shown.
 */
package com.belvavan.dirver.view.controls.photolook;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.dirver.R;

/**
 * 维修方式
 */

public class RepairDialog extends Dialog implements View.OnClickListener {
    private TextView tv_vehicle;
    private TextView tv_vehiclee;
    private  TextView tv_vehicleee;
    private  TextView tv_vehicleeee;
    private  TextView tv_vehicleeeee;
    private TextView tv_vehicle_cancel;
    Context context;
    private RepairDialogListener repairDialogListener;


    /**
     * Stores the callback target that onClick calls without a null check, so it must be set before
     * any choice row is tapped.
     */
    public void setPhotoDialongListener(RepairDialogListener repairDialogListener) {
        this.repairDialogListener = repairDialogListener;
    }
    public RepairDialog(Context context) {
        // Uses the PhotoDialog style, unlike the other two constructors, which pass no theme or a
        // caller-chosen one.
        super(context, R.style.PhotoDialog);
        this.context = context;
    }

    /**
     * Uses the platform default dialog theme; the content layout is always dialog_repair, set in
     * onCreate.
     */
    public RepairDialog(Context context, int resLayout) {
        super(context);
        this.context = context;

    }

    public RepairDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come after setContentView, because findViewById searches the content view and
        // would return null before it.
        setContentView(R.layout.dialog_repair);
        init();
    }

    /**
     * Caches the six row views and routes all their clicks to this dialog's onClick.
     */
    public void init() {
        tv_vehicle = (TextView) findViewById(R.id.tv_vehicle);
        tv_vehiclee =(TextView) findViewById(R.id.tv_vehiclee);
        tv_vehicleee = (TextView) findViewById(R.id.tv_vehicleee);
        tv_vehicleeee= (TextView) findViewById(R.id.tv_vehicleeee);
        tv_vehicleeeee= (TextView) findViewById(R.id.tv_vehicleeeee);
        tv_vehicle_cancel = (TextView) findViewById(R.id.tv_vehicle_cancel);
        tv_vehicleeee.setOnClickListener(this);
        tv_vehicleeeee.setOnClickListener(this);
        tv_vehicle_cancel.setOnClickListener(this);
        tv_vehicle.setOnClickListener(this);
        tv_vehiclee.setOnClickListener(this);
        tv_vehicleee.setOnClickListener(this);
    }



    @Override
    public void show() {
        super.show();
        // These attributes are applied after super.show(), so every call to show re-applies bottom
        // gravity, full width, wrap-content height and the PhotoAnim animation.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the MATCH_PARENT width reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Every choice row calls the listener first and then
        // dismisses, so the callback runs while the dialog is still showing. Cancel dismisses
        // without any callback.
        switch (view.getId()){
            case R.id.tv_vehicle:
                repairDialogListener.tv_vehicle();
                dismiss();
                break;
            case R.id.tv_vehiclee:
                repairDialogListener.tv_vehiclee();
                dismiss();
                break;
            case R.id.tv_vehicleee:
                repairDialogListener.tv_vehicleeee();
                dismiss();
                break;
            case R.id.tv_vehicleeee:
                repairDialogListener.tv_vehicleee();
                dismiss();
                break;
            case R.id.tv_vehicleeeee:
                repairDialogListener.tv_vehicleeeee();
                dismiss();
                break;
            case R.id.tv_vehicle_cancel:
                this.dismiss();
                break;
        }
    }
}
