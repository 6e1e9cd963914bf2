/*
 * Header bar that inflates its own layout and lets callers set the location text with its click
 * handler, attach a login click handler, and show or hide the login text. init inflates the layout
 * before xUtils injects the two fields, so the setters work only after construction completes.
 */
package com.belvavan.dirver.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.dirver.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 定位导航控件
 */
public class HomeActionBar extends RelativeLayout {
    @ViewInject(R.id.txt_title_positioning)
    private TextView txt_title_positioning;
    @ViewInject(R.id.txt_title_login)
    private TextView txt_title_login;

    public HomeActionBar(Context context) {
        super(context);
        init();
    }
    public HomeActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public HomeActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.title_homeactionbar,this);
        x.view().inject(this);
    }


    /**
     * 设置定位地址及点击事件
     */
    public void setTxt_title_positioning(String strings,OnClickListener onClickListener){
        // Replaces both the text and the handler on each call; it does not change visibility.
        txt_title_positioning.setText(strings);
        txt_title_positioning.setOnClickListener(onClickListener);
    }
    /**
     * Only attaches the handler; visibility is controlled separately by the two methods below.
     */
    public void setTxt_title_login(OnClickListener onClickListener){
        txt_title_login.setOnClickListener(onClickListener);
    }
    public void setTxt_title_loginHide(){
      txt_title_login.setVisibility(GONE);
    }
    public void setTxt_title_loginShow(){
        txt_title_login.setVisibility(VISIBLE);
    }
}
