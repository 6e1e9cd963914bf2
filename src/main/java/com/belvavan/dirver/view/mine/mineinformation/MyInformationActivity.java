/*
 * Shows the signed-in user's profile. On creation it asks the presenter for data keyed by the
 * "personalid" value from SpUtils. The presenter delivers the result through sendEntity, which
 * fills in address, name and phone and loads a circular avatar. Tapping the portrait or the
 * address opens an editing screen, and any return from a started activity fetches the profile
 * again. image_url is shared between sendEntity and the portrait click, which forwards it.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.presenter.mine.MyInformationPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.MyInformationActivityAble;

import java.util.Date;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_myinformation)
public class MyInformationActivity extends MainActivity implements MyInformationActivityAble {


    @ViewInject(R.id.linear_mine_portrait)
    private LinearLayout linear_mine_portrait;
    @ViewInject(R.id.img_portrait_load)
    private ImageView img_portrait_load;
    @ViewInject(R.id.title_mine_myinformation)
    private ActionBar title_mine_myinformation;
    @ViewInject(R.id.edt_myinformation_address)
    private TextView edt_myinformation_address;
    @ViewInject(R.id.txt_myinformation_name)
    private TextView txt_myinformation_name;
    @ViewInject(R.id.txt_myinformation_phone)
    private TextView txt_myinformation_phone;

    private MyInformationPresenter myInformationPresenter;
    private ProgressDialog progressDialog = null;
    /**
     * A single intent reused for each portrait launch; its "url" extra is overwritten every time.
     */
    private Intent intent;
    private Context context;
    /**
     * Null until the first sendEntity; an empty string when the profile has no head photo.
     */
    private String image_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }


        intent = new Intent();
        title_mine_myinformation.setTxt_title("我的信息");
        title_mine_myinformation.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myInformationPresenter = new MyInformationPresenter(this);
        myInformationPresenter.getInformation(context,SpUtils.getID(context,"personalid"));
    }


    @Event({R.id.linear_mine_portrait,R.id.edt_myinformation_address})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.linear_mine_portrait://头像
                intent.setClass(context,SettingPortraitActivity.class);
                intent.putExtra("url",image_url);
                // Request codes 1 and 120 are never checked, because onActivityResult treats every
                // return the same way.
                startActivityForResult(intent,1);
                break;
            case R.id.edt_myinformation_address://地址
                startActivityForResult(new Intent(this, ChangeAddressActivity.class), 120);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refetches for any request or result code, including a cancelled screen, so edits made in
        // either child screen appear on return.
        myInformationPresenter.getInformation(context, SpUtils.getID(context, "personalid"));
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent() {
        // Finishes without setting a result.
        finish();
    }

    @Override
    public void sendEntity(Object object) {
        // The cast assumes the presenter always passes a MyPageInfo; any other type throws
        // ClassCastException here.
        MyPageInfo myPageInfo = (MyPageInfo) object;
        edt_myinformation_address.setText(myPageInfo.getResult().getAddress());
        txt_myinformation_name.setText(myPageInfo.getResult().getRealName());
        txt_myinformation_phone.setText(myPageInfo.getResult().getTeleNum());
        if (!TextUtils.isEmpty(myPageInfo.getResult().getHeadPhoto())) {
            // The current time in milliseconds is appended as a query, giving server_path +
            // "photo.jpg?<millis>". The URL then differs on every load, so a cache keyed by URL
            // does not return an older portrait after it changes.
            image_url = context.getResources().getString(R.string.server_path) + myPageInfo.getResult().getHeadPhoto() + '?' + new Date().getTime();
        } else {
            image_url = "";
        }
        // Loading and failure use the same placeholder icon, so it shows while the image loads and
        // stays if loading fails; the result is cropped to a circle.
        ImageOptions options = new ImageOptions.Builder().setForceLoadingDrawable(true)
                .setLoadingDrawableId(R.mipmap.icon_wodexinxi_chezhu_siji_touxiang)
                .setFailureDrawableId(R.mipmap.icon_wodexinxi_chezhu_siji_touxiang)
                .setCircular(true)
                .build();
        x.image().bind(img_portrait_load, image_url, options);
    }
}
