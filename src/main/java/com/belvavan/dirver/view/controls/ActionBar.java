/*
 * Custom title bar that inflates its own layout and exposes setters that reveal optional parts
 * (the back area, title, revocation text and three add buttons) and attach listeners to them. Each
 * constructor calls init, which inflates the layout into this view and then lets xUtils fill the
 * annotated fields, so every setter depends on init having run first. Most setters switch their
 * view to VISIBLE as a side effect, so a caller shows a part simply by configuring it.
 */
package com.belvavan.dirver.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.dirver.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Action Bar
 */
public class ActionBar extends RelativeLayout{
    @ViewInject(R.id.relative_back)
    private RelativeLayout relative_back;
    @ViewInject(R.id.txt_back)
    public TextView txt_back;
    @ViewInject(R.id.iv_add)
    private ImageView iv_add;
    @ViewInject(R.id.iv_add_car)
    private ImageView iv_add_car;
    @ViewInject(R.id.iv_add_jianli)
    private ImageView iv_add_jianli;
    @ViewInject(R.id.txt_add)
    private TextView txt_add;
    @ViewInject(R.id.txt_add_car)
    private TextView txt_add_car;
    @ViewInject(R.id.txt_add_jianli)
    private TextView txt_add_jianli;
    @ViewInject(R.id.txt_revocation)
    private TextView txt_revocation;
    @ViewInject(R.id.txt_title)
    public TextView txt_title;
    @ViewInject(R.id.img_back)
    public ImageView img_back;
    @ViewInject(R.id.ll_vertical)
    private LinearLayout ll_vertical;
    @ViewInject(R.id.linear_bg)
    private LinearLayout linear_bg;
    @ViewInject(R.id.rel_bg)
    private RelativeLayout rel_bg;


    public ActionBar(Context context) {
        super(context);
        init();
    }
    public ActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Inflation must come before x.view().inject, because injection looks up the annotated ids
     * among this view's children; in the reverse order the fields would stay null.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.title_actionbar,this);
        x.view().inject(this);
    }
    /**
     * Expects a View visibility constant such as VISIBLE or GONE, which is passed straight
     * through.
     */
    public void setLl_vertical(int visible ){
        ll_vertical.setVisibility(visible);
    }

    public void setTxt_back(String back){
        txt_back.setVisibility(VISIBLE);
        txt_back.setText(back);
    }
    public void setTxt_revocation(String txt){
        txt_revocation.setVisibility(VISIBLE);
        txt_revocation.setText(txt);
    }
    /**
     * Attaches the listener only; the text stays hidden until setTxt_revocation makes it visible.
     */
    public void setrevocation(OnClickListener listener){
        txt_revocation.setOnClickListener(listener);
    }
    public void setTxtColor_back(int color){
        txt_back.setVisibility(VISIBLE);
        txt_back.setTextColor(color);
    }
    public void setTxt_title(String title){
        txt_title.setVisibility(VISIBLE);
        txt_title.setText(title);
    }
    /**
     * Reveals both the icon and its label, but only the icon receives the click listener.
     */
    public void setIv_add(OnClickListener listener){
        iv_add.setVisibility(VISIBLE);
        txt_add.setVisibility(VISIBLE);
        iv_add.setOnClickListener(listener);
    }

    /**
     * Unlike setTxtColor_back, the argument is a color resource id resolved through getResources,
     * not a packed ARGB value.
     */
    public void setTxtColor_title(int color){
        txt_title.setVisibility(VISIBLE);
        txt_title.setTextColor(getResources().getColor(color));
    }
    public void setImg_back(OnClickListener listener){
        relative_back.setVisibility(VISIBLE);
        relative_back.setOnClickListener(listener);
    }
    /**
     * The same drawable resource is applied to both background containers so that they match.
     */
    public void setBackGround(int background)
    {
        linear_bg.setBackgroundResource(background);
        rel_bg.setBackgroundResource(background);
    }
    /**
     * Only swaps the icon; the back area still needs setImg_back to become visible and clickable.
     */
    public void setImgWhite_back()
    {
        img_back.setImageResource(R.mipmap.icon_back_white);
    }
    /**
     * 添加车辆
     * @param listener
     */
    public void setImgGreen_add(OnClickListener listener){
        iv_add_car.setVisibility(VISIBLE);
        txt_add_car.setVisibility(VISIBLE);
        iv_add_car.setOnClickListener(listener);
    }
    /**
     * 简历添加
     */
    public void setIv_add_jianli(OnClickListener listener){
        iv_add_jianli.setVisibility(VISIBLE);
        txt_add_jianli.setVisibility(VISIBLE);
        iv_add_jianli.setOnClickListener(listener);
    }



}
