/*
 * Collects the name and phone number of a referred driver for the recruiting post named by the
 * recruitingid extra. The phone number is checked against an 11-digit mobile pattern and the name
 * for non-emptiness. If both pass, they are submitted through
 * ReferrerDriverDetailsActivityPresenter along with the stored personalid. startIntent then brings
 * the user back to MessageCenterActivity.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.ReferrerDriverDetailsActivityPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.ReferrerDriverDetailsActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_referrer_driver_details)
public class ReferrerDriverDetailsActivity extends MainActivity implements ReferrerDriverDetailsActivityAble {
    @ViewInject(R.id.title_driver_edeails)
    private ActionBar title_driver_edeails;
    @ViewInject(R.id.et_driver_details_name)
    private EditText et_driver_details_name;
    @ViewInject(R.id.et_driver_details_phone)
    private EditText et_driver_details_phone;
    @ViewInject(R.id.btn_details_recommend)
    private Button btn_details_recommend;
    private Context context;
    private ReferrerDriverDetailsActivityPresenter referrerDriverDetailsActivityPresenter;
    /**
     * Null when the launching intent has no non-empty recruitingid, and is then submitted as null.
     */
    private String recruitingid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // Must run before init, which uses the injected action bar and button.
        x.view().inject(this);
        init();
    }
    private void init(){
        title_driver_edeails.setTxt_title("司机内部招聘");
        title_driver_edeails.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        referrerDriverDetailsActivityPresenter=new ReferrerDriverDetailsActivityPresenter(this);
        if(!TextUtils.isEmpty(getIntent().getStringExtra("recruitingid")))
            recruitingid=getIntent().getStringExtra("recruitingid");
        btn_details_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone format is checked first. Since isMobileNO returns false for an empty
                // string, the "请完善信息" branch is reached only when the phone is valid and the name
                // is empty.
                if (isMobileNO(et_driver_details_phone.getText().toString())) {
                    if(!TextUtils.isEmpty(et_driver_details_name.getText().toString())&&!TextUtils.isEmpty(et_driver_details_phone.getText().toString())) {
                        // The referrer is identified by the personalid value read through SpUtils.
                        referrerDriverDetailsActivityPresenter.getIds(context, SpUtils.getID(context, "personalid"), recruitingid, et_driver_details_name.getText().toString(), et_driver_details_phone.getText().toString());
                    }else {
                        ControlsToast.show(context,"请完善信息");
                    }
                } else {

                    ControlsToast.show(context,"推荐人电话有误请重新输入");
                }
            }
        });
    }




    /**
     * Accepts exactly 11 digits: a 1, then 3–9, then nine more digits. matches needs the whole
     * string to fit, so "13812345678" passes, while "12812345678" and "+8613812345678" fail.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[1][3-9]"代表第一位为数字1,第二位可以为3～9其中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }
    @Override
    public void showToast(String text) {

    }

    @Override
    public void startIntent() {
        Intent intent = new Intent(this, MessageCenterActivity.class);
        intent.putExtra("source", "LoginActivity");
        // With CLEAR_TOP plus SINGLE_TOP, an existing MessageCenterActivity in the task has every
        // activity above it finished, including this one. That instance then receives the intent
        // rather than being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * The loading callbacks show nothing on this screen.
     */
    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }


}
