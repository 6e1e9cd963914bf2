/*
 * Shows a read-only preview of a driver's resume. onCreate injects the views and init fills them.
 * The head photo comes from the address saved in SpUtils, and every other field comes from a
 * string extra of the launching intent. A field whose extra is missing or empty keeps its layout
 * text. The experience extra is split into one line per entry, and the certification flag becomes
 * a yes/no label. Tapping the back image closes the screen, and among the PreviewActivityAble
 * methods only showToast does anything.
 */
package com.belvavan.dirver.view.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.ControlsToast;

import java.util.Date;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//预览
@ContentView(R.layout.activity_preview)
public class PreviewActivity extends MainActivity implements PreviewActivityAble {
    private Context context;
    @ViewInject(R.id.img_head_portrait_)
    private ImageView img_head_portrait_;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.years)  //年龄
    private TextView years;
    @ViewInject(R.id.iv_black)
    private ImageView iv_black;
    @ViewInject(R.id.tv_address) //常驻地址
    private TextView tv_address;
    @ViewInject(R.id.tv_phone) //手机
    private TextView tv_phone;
    @ViewInject(R.id.tv_work_years) //工作年限
    private TextView tv_work_years;
    @ViewInject(R.id.tv_path) //驾龄
    private TextView tv_path;
    @ViewInject(R.id.tv_type) //驾照
    private TextView tv_type;
    @ViewInject(R.id.tv_salary) //期望薪资
    private TextView tv_salary;
    @ViewInject(R.id.tv_vehicle_type) // 期望车型
    private TextView tv_vehicle_type;
    @ViewInject(R.id.tv_city) //期望地点
    private TextView tv_city;
    @ViewInject(R.id.tv_experience) //工作经验
    private TextView tv_experience;
    @ViewInject(R.id.tv_certificate) //经历证明
    private TextView tv_certificate;
    /**
     * Working fields for init: the raw experience extra, its pieces split on '|', and the joined
     * multi-line text.
     */
    private String experiencee;
    private String gongzoujingyan="";
    private String[] all;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {

        if (!TextUtils.isEmpty(SpUtils.getPhotoHead(context, "photohead"))) {
            // Crops the head photo to a circle.
            ImageOptions options = new ImageOptions.Builder().setCircular(true).build();
            // Appending the current time as a query string makes each load a distinct URL, so
            // xUtils fetches the photo again instead of reusing a copy cached for the same
            // address.
            x.image().bind(img_head_portrait_, SpUtils.getPhotoHead(context, "photohead") + ("?" + new Date().getTime()), options);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            tv_name.setText(getIntent().getStringExtra("name"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("years"))) {
            years.setText(getIntent().getStringExtra("years"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("workyears"))) {
            tv_work_years.setText(getIntent().getStringExtra("workyears"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            tv_phone.setText(getIntent().getStringExtra("phone"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
            // The "city" extra is the resident address and goes to tv_address; the expected work
            // city comes from "expectation_city" further down.
            tv_address.setText(getIntent().getStringExtra("city"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("path"))) {
            tv_path.setText(getIntent().getStringExtra("path"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("drive"))) {
            tv_type.setText(getIntent().getStringExtra("drive"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("compensation"))) {
            tv_salary.setText(getIntent().getStringExtra("compensation"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("vehicle"))) {
            tv_vehicle_type.setText(getIntent().getStringExtra("vehicle"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("expectation_city"))) {
            tv_city.setText(getIntent().getStringExtra("expectation_city"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("experience"))) {
            experiencee=getIntent().getStringExtra("experience");
            // Entries are separated by '|', and split takes a regex, hence the escape. For "A|B"
            // the loop builds "A\nB\n": one entry per line, with a trailing newline.
            all=experiencee.split("\\|");
            gongzoujingyan="";
            for (int i = 0; i < all.length; i++) {
                gongzoujingyan+=all[i]+"\n";
            }
            tv_experience.setText(gongzoujingyan);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("certification"))) {
            // Only the value "1" counts as having proof; any other non-empty value shows the
            // negative label, and an empty one leaves the layout text.
            if (getIntent().getStringExtra("certification").equals("1")){
                tv_certificate.setText("有");
            }else{
                tv_certificate.setText("无");
            }
        }

        // The back image closes the preview without returning a result.
        iv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void showToast(String text) {
        // Toasts with the activity context saved in onCreate.
        ControlsToast.show(context, text);
    }

    @Override
    public void startIntent() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
