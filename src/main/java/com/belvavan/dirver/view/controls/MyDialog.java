/*
 * Builds a centred confirmation dialog whose title, message and button texts are set through
 * chained setters, each returning the same dialog. The layout is inflated and all views are looked
 * up in the constructor, so setters work even before show(). setAButton chooses between one middle
 * button and a two-button row. Whichever button is tapped runs its listener, if one was set, and
 * then dismisses the dialog. dismiss() only acts while the dialog is showing.
 */
package com.belvavan.dirver.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.dirver.R;

public class MyDialog  extends Dialog implements View.OnClickListener {
    private TextView cancelTV;//取消
    private TextView sureTV;//确定
    private TextView okTV;//只有中间的TextView
    private TextView titleTV;//标题
    private TextView infoTV;//提示
    private LinearLayout twoButtonLL;//放两个TextView布局的父控件

    OnCancelTVClickListener onCancelTVClickListener;
    OnSureTVClickListener onSureTVClickListener;
    OnOkTVClickListener onOkTVClickListener;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Applies the CertificationDialog style, then builds the content at once through init, so
     * every view field is ready when the constructor returns.
     */
    public MyDialog(Context context) {
        super(context, R.style.CertificationDialog);
        init(context);
    }

    /**
     * The window attributes are read, changed and written back with setAttributes. Width is 0.7 of
     * the screen width in pixels, truncated: a 1080-pixel-wide screen gives 756. Height follows
     * the content.
     */
    private void init(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_certification,null);
        setContentView(view);
        cancelTV=(TextView)findViewById(R.id.txt_next_certificationdialog);
        sureTV=(TextView)findViewById(R.id.txt_ok_certificationdialog);
        okTV=(TextView)findViewById(R.id.txt_dialog_certification);
        titleTV=(TextView)findViewById(R.id.txt_title_certificationdialog);
        infoTV=(TextView)findViewById(R.id.txt_info_certificationdialog);
        twoButtonLL=(LinearLayout)findViewById(R.id.linear_buttondialog_certification);
        okTV.setOnClickListener(this);
        sureTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        WindowManager.LayoutParams params=getWindow().getAttributes();
        //获取屏幕的宽
        DisplayMetrics d=context.getResources().getDisplayMetrics();
        params.gravity= Gravity.CENTER;
        //设置宽等于屏幕宽的0.7倍
        params.width=(int)(d.widthPixels*0.7);
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view padding stops the window from adding its own inset around the
        // content.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * true shows only the middle okTV and hides the two-button row; false shows the cancel and
     * sure pair and hides okTV.
     */
    public MyDialog setAButton(boolean aButton){
        if(aButton){
            okTV.setVisibility(View.VISIBLE);
            twoButtonLL.setVisibility(View.GONE);
        }else{
            okTV.setVisibility(View.GONE);
            twoButtonLL.setVisibility(View.VISIBLE);
        }
        return this;
    }
    /**
     * Because it takes a String, this overloads Dialog.setTitle(CharSequence) and writes the
     * layout's title TextView instead of the window title. Any String argument selects this
     * version.
     */
    public MyDialog setTitle(String text){
        titleTV.setText(text);
        return this;
    }
    public MyDialog setInfo(String text){
        infoTV.setText(text);
        return this;
    }
    public MyDialog setCancelText(String text){
        cancelTV.setText(text);
        return this;
    }
    public MyDialog setOkText(String text){
        okTV.setText(text);
        return this;
    }
    public MyDialog setSureText(String text){
        sureTV.setText(text);
        return this;
    }
    public MyDialog setOnOkTVClickListener(OnOkTVClickListener onOkTVClickListener){
        this.onOkTVClickListener=onOkTVClickListener;
        return this;
    }
    public MyDialog setOnSureTVClickListener(OnSureTVClickListener onSureTVClickListener){
        this.onSureTVClickListener=onSureTVClickListener;
        return this;
    }
    public MyDialog setOnCancelTVClickListener(OnCancelTVClickListener onCancelTVClickListener){
        this.onCancelTVClickListener=onCancelTVClickListener;
        return this;
    }
    /**
     * Each case runs its listener only when it is non-null and then dismisses, so a button with no
     * listener simply closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_dialog_certification:
                if(onOkTVClickListener!=null)onOkTVClickListener.onOkTVClick();
                dismiss();
                break;
            case R.id.txt_next_certificationdialog:
                if(onCancelTVClickListener!=null)onCancelTVClickListener.onCancelClick();
                dismiss();
                break;
            case R.id.txt_ok_certificationdialog://点击后的操作
                if(onSureTVClickListener!=null)onSureTVClickListener.onSureClick();
                dismiss();
                break;
        }
    }

    public interface OnCancelTVClickListener{
        void onCancelClick();
    }

    public interface OnSureTVClickListener{
        void onSureClick();
    }

    public interface OnOkTVClickListener{
        void onOkTVClick();
    }

    /**
     * Calling super only while showing makes repeated dismiss calls do nothing. One example is a
     * tap that arrives after the dialog was already closed.
     */
    @Override
    public void dismiss() {
        if(this.isShowing()){
            super.dismiss();
        }
    }

}
