/*
 * Shows the total points and today's points, both passed in as string extras, plus a level image
 * derived from the total. Nothing is fetched, and a missing or empty extra is shown as 0.
 */
package com.belvavan.dirver.view.mine.othermodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的积分：总积分（extra "level"）、今日积分（extra "today"）、等级
 */
@ContentView(R.layout.activity_integral)
public class IntegralActivity extends MainActivity {
    @ViewInject(R.id.title_integral_bar)
    private ActionBar title_integral_bar;
    @ViewInject(R.id.txt_integral_total)
    private TextView txt_integral_total;
    @ViewInject(R.id.txt_integral_today)
    private TextView txt_integral_today;
    @ViewInject(R.id.img_integral_dengji)
    private ImageView img_integral_dengji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    private void init() {
        title_integral_bar.setTxt_title("我的积分");
        title_integral_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "level" extra holds the total points, not a level number.
        String point = getIntent().getStringExtra("level");
        String today = getIntent().getStringExtra("today");
        // The default is applied before both uses, so the text and the level lookup see "0"
        // instead of null or "".
        point = TextUtils.isEmpty(point) ? "0" : point;
        txt_integral_total.setText(point + "分");
        txt_integral_today.setText("今日积分: " + (TextUtils.isEmpty(today) ? "0" : today));
        // The total string becomes an int through NumberUtils.stringToInt, and getLevel maps that
        // int to the image resource that is shown.
        img_integral_dengji.setImageResource(NumberUtils.getLevel(NumberUtils.stringToInt(point)));
    }
}
